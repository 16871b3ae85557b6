/*
 * Holds the field template for message 490, shot_timer, filled in by the static block; R6_2
 * instances wrap a given Mesg through the superclass constructor.
 */
package com.garmin.fit;

public final class R6_2 extends Mesg {

   public static final Mesg e = new Mesg("shot_timer", 490);

   static
   {
      e.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // drill_mode is stored with base type 0 and read through the SHOT_TIMER_MODE profile type.
      e.addField(new Field("drill_mode", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.SHOT_TIMER_MODE));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public R6_2(Mesg mesg) {
      super(mesg);
   }

   public R6_2(Mesg mesg, int i) {
      super(mesg);
   }
}
