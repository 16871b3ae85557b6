/*
 * Defines the cycling_ability template, message number 494. It holds three UINT8 ability scores, a
 * profile type, and one feedback enum for the profile and for each score. Field numbers 0 to 7
 * follow the add order.
 */
package com.garmin.fit;

public final class R0_2 extends Mesg {

   public R0_2(Mesg mesg) {
      super(mesg);
   }

   public R0_2(Mesg mesg, int i) {
      super(mesg);
   }

   public static final Mesg e;

   static {
      e = new Mesg("cycling_ability", 494);
      // Unlike the other timestamp fields in these templates, this one has empty units rather than
      // "s".
      e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // The three scores use scale 1 and offset 0, so the raw byte is the value read.
      e.addField(new Field("aerobic_endurance", 0, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      e.addField(new Field("aerobic_capacity", 1, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      e.addField(new Field("anaerobic_capacity", 2, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
      // Each feedback field that follows has its own CYCLING_USER_* profile type, so a score and
      // its feedback are decoded separately.
      e.addField(new Field("profile_type", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.CYCLING_USER_PROFILE));
      e.addField(new Field("profile_type_feedback", 4, 0, 1.0D, 0.0D, "", false, Profile.Type.CYCLING_USER_PROFILE_FEEDBACK));
      e.addField(new Field("aerobic_endurance_feedback", 5, 0, 1.0D, 0.0D, "", false, Profile.Type.CYCLING_USER_AEROBIC_ENDURANCE_FEEDBACK));
      e.addField(new Field("aerobic_capacity_feedback", 6, 0, 1.0D, 0.0D, "", false, Profile.Type.CYCLING_USER_AEROBIC_CAPACITY_FEEDBACK));
      e.addField(new Field("anaerobic_capacity_feedback", 7, 0, 1.0D, 0.0D, "", false, Profile.Type.CYCLING_USER_ANAEROBIC_CAPACITY_FEEDBACK));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
