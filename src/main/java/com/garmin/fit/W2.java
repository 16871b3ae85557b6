/*
 * Defines message 140, "firstbeat_results", as one static Mesg template holding 83 fields: numbers
 * 0 through 79 in order, plus timestamp (253), checksum (252) and pad (251). Each field's scale
 * and offset set how a stored integer maps to the reported value, and its profile type says how
 * the raw value is interpreted. The static block runs once when the class initializes. Both
 * constructors just pass an existing Mesg to the base class.
 */
package com.garmin.fit;

public final class W2 extends Mesg {

   /**
    * e is public and static, so every user shares this one template; only the static block below
    * adds to its field list.
    */
   public static final Mesg e = new Mesg("firstbeat_results", 140);

   static {
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("corrected_hr", 0, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      e.addField(new Field("maximal_hr", 1, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      // Many fields here are signed 32-bit with scale 65536, a 16.16 fixed-point form: a raw 98304
      // reads as 1.5, and a raw -65536 as -1.0.
      e.addField(new Field("epoc", 2, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("training_load_peak", 3, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      // Training effect values use scale 10, so a raw 35 reads as 3.5; anaerobic_training_effect
      // (20) follows the same rule.
      e.addField(new Field("training_effect", 4, 2, 10.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("energy_expenditure", 5, 133, 65536.0, 0.0, "kcal/min", false, Profile.Type.SINT32));
      e.addField(new Field("cumulative_energy_expenditure", 6, 133, 65536.0, 0.0, "kcal", false, Profile.Type.SINT32));
      e.addField(new Field("maximal_met", 7, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      // maximal_met_minutes is signed 8-bit with scale 1, so it holds only whole minutes within a
      // signed byte's range.
      e.addField(new Field("maximal_met_minutes", 8, 1, 1.0, 0.0, "minutes", false, Profile.Type.SINT8));
      e.addField(new Field("resource_recovery", 9, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));
      // version uses scale 100, so a raw 215 reads as 2.15.
      e.addField(new Field("version", 10, 132, 100.0, 0.0, "", false, Profile.Type.UINT16));
      // sport and sub_sport use base type 0 with the SPORT and SUB_SPORT profile types, so their
      // raw byte is read through those enumerations rather than as a plain number.
      e.addField(new Field("sport", 11, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
      e.addField(new Field("sub_sport", 12, 0, 1.0, 0.0, "", false, Profile.Type.SUB_SPORT));
      e.addField(new Field("minimal_hr", 13, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      e.addField(new Field("anaerobic_threshold_bpm", 14, 132, 1.0, 0.0, "bpm", false, Profile.Type.UINT16));
      e.addField(new Field("anaerobic_threshold_watts", 15, 132, 1.0, 0.0, "watts", false, Profile.Type.UINT16));
      // anaerobic_threshold_kmh puts its factor in the scale, so a raw 125 reads as 12.5 km/h.
      // Field 67 instead keeps scale 1 and writes the factor into its units string "km/h * 10".
      e.addField(new Field("anaerobic_threshold_kmh", 16, 132, 10.0, 0.0, "km/h", false, Profile.Type.UINT16));
      e.addField(new Field("daily_performance", 17, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
      e.addField(new Field("body_status_index", 18, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("max_body_status", 19, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("anaerobic_training_effect", 20, 2, 10.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("respiratory_rate", 21, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("aerobic_training_effect_desc_index", 22, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("anaerobic_training_effect_desc_index", 23, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("mean_mad", 24, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("stress_balance", 25, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("training_load_session", 26, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("maximal_met_heat", 27, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("maximal_met_heat_alti", 28, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("maximal_met_uncorrected", 29, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("avg_temperature", 30, 1, 1.0, 0.0, "C", false, Profile.Type.SINT8));
      e.addField(new Field("avg_humidity", 31, 1, 1.0, 0.0, "", false, Profile.Type.SINT8));
      e.addField(new Field("avg_altitude", 32, 133, 65536.0, 0.0, "m", false, Profile.Type.SINT32));
      e.addField(new Field("corrections_flag", 33, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // calibrated_data, training_paused (47) and multisport_session (59) are the booleans in this
      // message.
      e.addField(new Field("calibrated_data", 34, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      // total_elapsed_time uses scale 1000, so a raw 3600500 reads as 3600.5 s. total_distance
      // uses scale 100, so a raw 1000000 reads as 10000 m.
      e.addField(new Field("total_elapsed_time", 35, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
      e.addField(new Field("total_distance", 36, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      e.addField(new Field("training_load_peak_sum", 37, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("training_load_peak_anaerobic", 38, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("training_load_peak_sum_session", 39, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("training_load_peak_anaerobic_session", 40, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("workout_label", 41, 0, 1.0, 0.0, "", false, Profile.Type.TRAINING_EFFECT_LABEL));
      e.addField(new Field("heat_dose", 42, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // The three recovery_time fields are signed 16-bit with scale 1 and no units string, so
      // negative values pass through unscaled.
      e.addField(new Field("recovery_time_physical_activity", 43, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
      e.addField(new Field("recovery_time_sleep", 44, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
      e.addField(new Field("recovery_time_stress_and_recovery", 45, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
      e.addField(new Field("recovery_time_phrase", 46, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("training_paused", 47, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      // end_timestamp_local is typed LOCAL_DATE_TIME, while timestamp uses DATE_TIME, so the two
      // time fields are interpreted under different profile types.
      e.addField(new Field("end_timestamp_local", 48, 134, 1.0, 0.0, "", false, Profile.Type.LOCAL_DATE_TIME));
      e.addField(new Field("load_based_stamina_potential", 49, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("distance_based_stamina_potential", 50, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
      // hr_source and speed_source are enumerations typed by MAX_MET_HEART_RATE_SOURCE and
      // MAX_MET_SPEED_SOURCE.
      e.addField(new Field("hr_source", 51, 0, 1.0, 0.0, "", false, Profile.Type.MAX_MET_HEART_RATE_SOURCE));
      e.addField(new Field("speed_source", 52, 0, 1.0, 0.0, "", false, Profile.Type.MAX_MET_SPEED_SOURCE));
      e.addField(new Field("maximal_hr_estimate", 53, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      // maximal_hr_estimate_reliability is 16.16 fixed point with "%" units, so a raw 6553600
      // reads as 100%.
      e.addField(new Field("maximal_hr_estimate_reliability", 54, 133, 65536.0, 0.0, "%", false, Profile.Type.SINT32));
      // maximal_met_confidence_interval uses scale 1000, so a raw 1500 reads as 1.5.
      e.addField(new Field("maximal_met_confidence_interval", 55, 132, 1000.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("fba_sport_mode", 56, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("ascent_low_intensity_minutes", 57, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("ascent_high_intensity_minutes", 58, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("multisport_session", 59, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
      e.addField(new Field("total_ascent", 60, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("total_descent", 61, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("average_power", 62, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("average_heart_rate", 63, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      e.addField(new Field("user_weight", 64, 2, 1.0, 0.0, "kg", false, Profile.Type.UINT8));
      e.addField(new Field("unweighted_anaerobic_heart_rate", 65, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      e.addField(new Field("unweighted_anaerobic_power", 66, 132, 1.0, 0.0, "W", false, Profile.Type.UINT16));
      e.addField(new Field("unweighted_anaerobic_speed", 67, 132, 1.0, 0.0, "km/h * 10", false, Profile.Type.UINT16));
      e.addField(new Field("dsw_external_workout", 68, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("activity_record_5k", 69, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("activity_record_10k", 70, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("activity_record_half", 71, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("activity_record_marathon", 72, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // The five bmrl distances use decimetres at scale 1, so a raw 50 means 50 dm (5 m), and the
      // 16-bit raw value caps each at 65535 dm.
      e.addField(new Field("bmrl_total_equivalent_distance", 73, 132, 1.0, 0.0, "dm", false, Profile.Type.UINT16));
      e.addField(new Field("bmrl_downhill_equivalent_distance", 74, 132, 1.0, 0.0, "dm", false, Profile.Type.UINT16));
      e.addField(new Field("bmrl_uphill_equivalent_distance", 75, 132, 1.0, 0.0, "dm", false, Profile.Type.UINT16));
      e.addField(new Field("bmrl_sprint_equivalent_distance", 76, 132, 1.0, 0.0, "dm", false, Profile.Type.UINT16));
      e.addField(new Field("bmrl_fast_equivalent_distance", 77, 132, 1.0, 0.0, "dm", false, Profile.Type.UINT16));
      // running_economy uses the same 16.16 fixed-point scale as the other 65536-scaled fields,
      // while its reliability (79) is a plain unsigned byte.
      e.addField(new Field("running_economy", 78, 133, 65536.0, 0.0, "", false, Profile.Type.SINT32));
      e.addField(new Field("running_economy_reliability", 79, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
      // checksum (252) and pad (251) sit outside the 0 to 79 range and close the field list,
      // matching the last two fields of every other message in this package.
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   /**
    * Both constructors only forward mesg to the Mesg base constructor; neither touches the static
    * template e.
    */
   public W2(Mesg mesg) {
      super(mesg);
   }

   public W2(Mesg mesg, int i) {
      super(mesg);
   }
}
