package com.garmin.fit;

public final class V2 extends Mesg
{
   /**
    * Declared before the static block, so it is already assigned when the block runs, because Java
    * runs static initializers in textual order.
    */
   public static final Mesg e = new Mesg("firstbeat_profile", 79);
   static
   {
      e.addField(new Field("timestamp", 253, 134, 1, 0, "", false, Profile.Type.DATE_TIME));
      // Field numbers 0 through 45 follow with no gaps, so the next free number below pad's 251 is
      // 46.
      e.addField(new Field("max_met", 0, 132, 1024, 0, "", false, Profile.Type.UINT16));
      e.addField(new Field("age", 1, 2, 1, 0, "years", false, Profile.Type.UINT8));
      e.addField(new Field("height", 2, 2, 100, 0, "m", false, Profile.Type.UINT8));
      // weight (field 3) and pack_weight (field 43) are built from identical arguments apart from
      // name and number, the "kg" unit included.
      e.addField(new Field("weight", 3, 132, 10, 0, "kg", false, Profile.Type.UINT16));
      e.addField(new Field("gender", 4, 0, 1, 0, "", false, Profile.Type.GENDER));
      e.addField(new Field("activity_class", 5, 0, 1, 0, "", false, Profile.Type.ACTIVITY_CLASS));
      e.addField(new Field("max_hr", 6, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("fb_status", 7, 1, 1, 0, "", false, Profile.Type.SINT8));
      e.addField(new Field("resource_recovery", 8, 132, 1, 0, "minutes", false, Profile.Type.UINT16));
      e.addField(new Field("monthly_load", 9, 132, 1, 0, "", false, Profile.Type.UINT16));
      e.addField(new Field("minimal_hr", 10, 2, 1, 0, "bpm", false, Profile.Type.UINT8));
      e.addField(new Field("anaerobic_threshold_bpm", 11, 132, 1, 0, "bpm", false, Profile.Type.UINT16));
      e.addField(new Field("anaerobic_threshold_watts", 12, 132, 1, 0, "watts", false, Profile.Type.UINT16));
      e.addField(new Field("anaerobic_threshold_kmh", 13, 132, 10, 0, "km/h", false, Profile.Type.UINT16));
      e.addField(new Field("max_body_status", 14, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("stress_balance", 15, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("date_id", 16, 134, 1, 0, "", false, Profile.Type.UINT32));
      // Fields 17, 18, 19, 21, 22 and 36 all use the same SINT32 argument list with 65536 and an
      // empty unit, so they differ only by name and number.
      e.addField(new Field("maximal_met_heat", 17, 133, 65536, 0, "", false, Profile.Type.SINT32));
      e.addField(new Field("maximal_met_heat_alti", 18, 133, 65536, 0, "", false, Profile.Type.SINT32));
      e.addField(new Field("maximal_met_uncorrected", 19, 133, 65536, 0, "", false, Profile.Type.SINT32));
      e.addField(new Field("error_code", 20, 132, 1, 0, "", false, Profile.Type.UINT16));
      e.addField(new Field("average_sleep_hrd", 21, 133, 65536, 0, "", false, Profile.Type.SINT32));
      e.addField(new Field("average_sleep_mad", 22, 133, 65536, 0, "", false, Profile.Type.SINT32));
      e.addField(new Field("time_zone_offset", 23, 131, 1, 0, "minutes", false, Profile.Type.SINT16));
      e.addField(new Field("anaerobic_work_capacity", 24, 2, 1, 0, "percent", false, Profile.Type.UINT8));
      // wake_time and sleep_time use LOCALTIME_INTO_DAY, while previous_wakeup_time (field 39)
      // uses DATE_TIME like timestamp, so these time fields are typed in two different ways.
      e.addField(new Field("wake_time", 25, 134, 1, 0, "", false, Profile.Type.LOCALTIME_INTO_DAY));
      e.addField(new Field("sleep_time", 26, 134, 1, 0, "", false, Profile.Type.LOCALTIME_INTO_DAY));
      // Running and cycling variants come in adjacent pairs (27 and 28, 29 and 30, 41 and 42), and
      // each pair has identical arguments apart from name and number.
      e.addField(new Field("running_anaerobic_work_capacity", 27, 2, 1, 0, "kcal", false, Profile.Type.UINT8));
      e.addField(new Field("cycling_anaerobic_work_capacity", 28, 2, 1, 0, "kcal", false, Profile.Type.UINT8));
      e.addField(new Field("running_maximal_tolerable_distance", 29, 134, 100, 0, "m", false, Profile.Type.UINT32));
      e.addField(new Field("cycling_maximal_tolerable_distance", 30, 134, 100, 0, "m", false, Profile.Type.UINT32));
      e.addField(new Field("load_based_stamina_potential", 31, 2, 1, 0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("distance_based_stamina_potential", 32, 2, 1, 0, "%", false, Profile.Type.UINT8));
      e.addField(new Field("recovery_time_latest", 33, 132, 1, 0, "minutes", false, Profile.Type.UINT16));
      e.addField(new Field("maximal_met_confidence_interval", 34, 132, 1000, 0, "", false, Profile.Type.UINT16));
      e.addField(new Field("maximal_met_date", 35, 134, 1, 0, "", false, Profile.Type.UINT32));
      e.addField(new Field("average_sleep_mad_mean_rri", 36, 133, 65536, 0, "", false, Profile.Type.SINT32));
      e.addField(new Field("acceleration_gradient_noise_level", 37, 131, 1, 0, "", false, Profile.Type.SINT16));
      e.addField(new Field("sleep_need", 38, 132, 1, 0, "", false, Profile.Type.UINT16));
      e.addField(new Field("previous_wakeup_time", 39, 134, 1, 0, "", false, Profile.Type.DATE_TIME));
      e.addField(new Field("wheelchair_user", 40, 0, 1, 0, "", false, Profile.Type.BOOL));
      e.addField(new Field("running_training_history_multiplier", 41, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("cycling_training_history_multiplier", 42, 2, 1, 0, "", false, Profile.Type.UINT8));
      e.addField(new Field("pack_weight", 43, 132, 10, 0, "kg", false, Profile.Type.UINT16));
      // sport and sub_sport get their own profile types rather than a plain integer type, as
      // gender, activity_class and wheelchair_user do.
      e.addField(new Field("sport", 44, 0, 1, 0, "", false, Profile.Type.SPORT));
      e.addField(new Field("sub_sport", 45, 0, 1, 0, "", false, Profile.Type.SUB_SPORT));
      // checksum and pad are appended last here, as in the other templates, after the highest
      // numbered data field.
      e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
   }

   public V2(Mesg mesg)
   {
      super(mesg);
   }

   public V2(Mesg mesg, int i)
   {
      super(mesg);
   }

}
