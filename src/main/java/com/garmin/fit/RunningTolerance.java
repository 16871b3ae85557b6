/*
 * Defines the running_tolerance message, number 473, as a static template: a timestamp, an
 * enumerated feedback value, three unscaled acute counters and five tolerance values stored in
 * tenths; the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class RunningTolerance extends Mesg {
   public static final Mesg runningTolerance = new Mesg("running_tolerance", 473);

   public RunningTolerance(Mesg mesg) {
      super(mesg);
   }

   public RunningTolerance(Mesg that, int copy) {
      super(that);
   }

   static {
      runningTolerance.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "", false, Profile.Type.DATE_TIME));
      // Base type 0 marks an enum byte whose meaning comes from the RUNNING_TOLERANCE_FEEDBACK
      // profile type.
      runningTolerance.addField(new Field("feedback", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.RUNNING_TOLERANCE_FEEDBACK));
      runningTolerance.addField(new Field("acute_impact_load", 1, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      runningTolerance.addField(new Field("acute_distance", 2, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      runningTolerance.addField(new Field("acute_tolerance", 3, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
      // Scale 10 keeps one decimal place, so a raw 125 decodes as 12.5.
      runningTolerance.addField(new Field("downhill_tolerance", 4, 132, 10.0D, 0.0D, "", false, Profile.Type.UINT16));
      runningTolerance.addField(new Field("sprint_tolerance", 5, 132, 10.0D, 0.0D, "", false, Profile.Type.UINT16));
      runningTolerance.addField(new Field("long_distance_tolerance", 6, 132, 10.0D, 0.0D, "", false, Profile.Type.UINT16));
      runningTolerance.addField(new Field("tolerance_limit_low", 7, 132, 10.0D, 0.0D, "", false, Profile.Type.UINT16));
      runningTolerance.addField(new Field("tolerance_limit_high", 8, 132, 10.0D, 0.0D, "", false, Profile.Type.UINT16));
      // Checksum (252) and pad (251) use the same numbers and definitions in every message
      // template here.
      runningTolerance.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
      runningTolerance.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
   }
}
