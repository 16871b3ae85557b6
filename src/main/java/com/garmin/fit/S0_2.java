/*
 * Registers the daily_suggested_workout_settings template, message 341, in a static block; S0_2
 * objects wrap an existing Mesg via the superclass constructor.
 */
package com.garmin.fit;

public final class S0_2 extends Mesg {

   public static final Mesg e = new Mesg("daily_suggested_workout_settings", 341);

   static
   {
      e.addField(new Field("enabled", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.BOOL));
      // last_workout_completed uses DATE_TIME with scale 1 and offset 0, so the stored value
      // passes through unscaled.
      e.addField(new Field("last_workout_completed", 1, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // Running and cycling targets use separate profile types.
      e.addField(new Field("running_target_type", 2, 0, 1.0D, 0.0D, "", false, Profile.Type.DAILY_SUGGESTED_WORKOUT_RUNNING_TARGET_TYPE));
      e.addField(new Field("cycling_target_type", 3, 0, 1.0D, 0.0D, "", false, Profile.Type.DAILY_SUGGESTED_WORKOUT_CYCLING_TARGET_TYPE));
      e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }

   public S0_2(Mesg mesg) {
      super(mesg);
   }

   public S0_2(Mesg mesg, int i) {
      super(mesg);
   }
}
