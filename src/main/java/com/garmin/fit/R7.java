/*
 * Describes message 465, renrilio_diver_assistance_event, as a static Mesg template populated once
 * at class load; R7 constructors pass an existing Mesg to the superclass.
 */
package com.garmin.fit;

public final class R7 extends Mesg {

   public static final Mesg e = new Mesg("renrilio_diver_assistance_event", 465);

   static
   {
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // Field 0 flags a start and field 1 holds a RENRILIO_STATUS_TYPE status.
      e.addField(new Field("is_start", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      e.addField(new Field("message_status", 1, 0, 1.0D, 0.0D, "", false, Profile.Type.RENRILIO_STATUS_TYPE));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public R7(Mesg mesg) {
      super(mesg);
   }

   public R7(Mesg mesg, int i) {
      super(mesg);
   }
}
