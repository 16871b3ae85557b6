/*
 * Defines global FIT message 356, performance_capacity_results, as a static Mesg template filled
 * once at class load. It holds a timestamp and thirteen running and cycling values numbered 0 to
 * 12, followed by checksum and pad. Most values are raw integers with scale 1.0; two distances and
 * one speed are scaled, and two flags are typed as booleans.
 */
package com.garmin.fit;

/**
 * Implementation of FIT message performance_capacity_results.
 */
public final class v5_2 extends Mesg {

   public static final Mesg e = new Mesg("performance_capacity_results", 356);

   static {
      // The timestamp is stored as a 32-bit count and typed DATE_TIME, so readers treat it as a
      // date, not a plain number.
      e.addField(new Field("timestamp", 253, Fit.BASE_TYPE_UINT32, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));

      // Work capacity fits in one unsigned byte, so 0 to 255 kcal can be stored without scaling.
      e.addField(new Field("running_anaerobic_work_capacity", 0, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "kcal", false, Profile.Type.UINT8));

      e.addField(new Field("cycling_anaerobic_work_capacity", 1, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "kcal", false, Profile.Type.UINT8));

      // Scale 100 stores hundredths of a metre: raw 12345 reads as 123.45 m.
      e.addField(new Field("running_maximal_tolerable_distance", 2, Fit.BASE_TYPE_UINT32, 100.0, 0.0, "m", false, Profile.Type.UINT32));

      e.addField(new Field("cycling_maximal_tolerable_distance", 3, Fit.BASE_TYPE_UINT32, 100.0, 0.0, "m", false, Profile.Type.UINT32));

      e.addField(new Field("cycling_anaerobic_threshold_power", 4, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "watts", false, Profile.Type.UINT16));

      // The multipliers have no unit and are stored as raw bytes.
      e.addField(new Field("running_training_history_multiplier", 5, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.UINT8));

      e.addField(new Field("cycling_training_history_multiplier", 6, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.UINT8));

      e.addField(new Field("running_anaerobic_threshold_power", 7, Fit.BASE_TYPE_UINT16, 1.0, 0.0, "watts", false, Profile.Type.UINT16));

      e.addField(new Field("running_anaerobic_threshold_hr", 8, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));

      e.addField(new Field("cycling_anaerobic_threshold_hr", 9, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));

      // Scale 10 stores tenths: raw 125 reads as 12.5 km/h.
      e.addField(new Field("running_anaerobic_threshold_speed", 10, Fit.BASE_TYPE_UINT16, 10.0, 0.0, "km/h", false, Profile.Type.UINT16));

      // The flag is stored in a one-byte enum slot but typed BOOL, so it reads as true or false.
      e.addField(new Field("running_anaerobic_threshold_notify", 11, Fit.BASE_TYPE_ENUM, 1.0, 0.0, "", false, Profile.Type.BOOL));

      e.addField(new Field("cycling_anaerobic_threshold_notify", 12, Fit.BASE_TYPE_ENUM, 1.0, 0.0, "", false, Profile.Type.BOOL));

      e.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

      e.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0.0, "", false, Profile.Type.BYTE));

   }

   public v5_2(final Mesg mesg) {
      super(mesg);
   }

   public v5_2(final Mesg mesg, int i) {
      super(mesg);
   }


}
