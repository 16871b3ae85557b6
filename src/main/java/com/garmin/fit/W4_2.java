/*
 * Describes message 144, "multisport_leg", as a static template keyed by message_index (254). It
 * holds the sport, sub-sport and sport-event enumerations and a string name for each leg. The
 * constructors pass an existing Mesg to the base class.
 */
package com.garmin.fit;

public final class W4_2 extends Mesg {

   public static final Mesg e = new Mesg("multisport_leg", 144);

   static {
      e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("leg_sport", 0, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
      e.addField(new Field("leg_sub_sport", 1, 0, 1.0, 0.0, "", false, Profile.Type.SUB_SPORT));
      e.addField(new Field("leg_sport_event", 2, 0, 1.0, 0.0, "", false, Profile.Type.SPORT_EVENT));
      // leg_name uses base type 7 with the STRING profile type, the same pairing as the string
      // field of message 24.
      e.addField(new Field("leg_name", 3, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public W4_2(Mesg mesg) {
      super(mesg);
   }

   public W4_2(Mesg mesg, int i) {
      super(mesg);
   }
}
