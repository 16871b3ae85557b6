/*
 * Declares the message's field layout in one shared Mesg. The static block runs once, when the
 * class first loads, and adds 156 fields: numbers 1 to 153 without gaps, plus 254, 252 and 251.
 * Each addField call passes a name, field number, base type code, scale, offset, units string,
 * accumulate flag and Profile.Type. Offset is 0 and the flag is false in every entry, so decoding
 * a value comes down to dividing the stored integer by its scale. Field 10 alone gets two
 * subfields, reached by list position, so the order of the addField calls before it matters.
 */
package com.garmin.fit;

// Message #13

public final class TrainingSettingsMesg extends Mesg {

    /**
     * This must exist before the static block below runs, and it does, because Java runs static
     * initializers in textual order. The block names it through the class, a form that would still
     * compile if the block moved above this line but would then find null.
     */
    public static final Mesg trainingSettings = new Mesg("training_settings", 13);

    public TrainingSettingsMesg(Mesg mesg) {
      super(mesg);
   }

    public TrainingSettingsMesg(Mesg mesg, int i) {
        super(mesg);
    }

   /**
    * Every addField here changes the single shared trainingSettings object, so the layout is
    * complete only once this block finishes, and lookups by position see entries in call order.
    */
   static
   {
        // This is added first, so it takes list position 0, and fields 1 through 10 then sit at
        // positions equal to their numbers; fields.get(10) further down relies on that. Inserting
        // or removing an addField above that point would shift the target.
        TrainingSettingsMesg.trainingSettings.addField(new Field("message_index",254,132,1,0,"",false, Profile.Type.MESSAGE_INDEX));
        // BOOL entries pass 0 as the third argument with scale 1, so each stores its flag value as
        // is.
        TrainingSettingsMesg.trainingSettings.addField(new Field("virtualpartner_on",1,0,1,0,"",false, Profile.Type.BOOL));
        // Scale 1000 on a UINT16: a raw 3250 reads as 3.25 m/s, and the largest raw value, 65535,
        // caps the field at 65.535 m/s. The same holds for every UINT16 speed below with scale
        // 1000.
        TrainingSettingsMesg.trainingSettings.addField(new Field("virtualpartner_speed",2,132,1000,0,"m/s",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("autolap_trigger",3,0,1,0,"",false, Profile.Type.AUTOLAP_TRIGGER));
        // UINT32 at scale 100 gives 0.01 m steps: a raw 160934 reads as 1609.34 m.
        // target_distance, climb_pro_climb_alert_distance and speed_pro_distance_threshold use the
        // same encoding.
        TrainingSettingsMesg.trainingSettings.addField(new Field("autolap_distance",4,134,100,0,"m",false, Profile.Type.UINT32));
        // Signed with scale 1, so the stored integer is the latitude in semicircles as is, and it
        // can be negative.
        TrainingSettingsMesg.trainingSettings.addField(new Field("autolap_position_lat",5,133,1,0,"semicircles",false, Profile.Type.SINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("autolap_position_long",6,133,1,0,"semicircles",false, Profile.Type.SINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("autopause_mode",7,0,1,0,"",false, Profile.Type.AUTO_PAUSE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("autopause_speed",8,132,1000,0,"m/s",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("data_recording_interval",9,0,1,0,"",false, Profile.Type.RECORD_TIME));
        TrainingSettingsMesg.trainingSettings.addField(new Field("data_recording_value",10,132,1,0,"",false, Profile.Type.UINT16));
        // data_recording_value is read as time or distance depending on data_recording_interval (field 9)
        TrainingSettingsMesg.trainingSettings.fields.get(10).subFields.add(new SubField("data_recording_time",132,1,0));
        // get(0) is the subfield added on the line just above. Each add must come before its get,
        // and swapping the two add calls would make get(0) and get(1) reach the other subfield.
        TrainingSettingsMesg.trainingSettings.fields.get(10).subFields.get(0).b(9,1);
        TrainingSettingsMesg.trainingSettings.fields.get(10).subFields.add(new SubField("data_recording_distance",132,1,0));
        // Both SubField constructors pass 132, 1, 0, the same code, scale and offset as
        // data_recording_value itself, so either reading keeps the raw number unscaled.
        TrainingSettingsMesg.trainingSettings.fields.get(10).subFields.get(1).b(9,2);
        // Fields added from here on are appended after position 10, so they cannot shift the field
        // that the subfield set-up above reached by position.
        TrainingSettingsMesg.trainingSettings.addField(new Field("num_training_pages",11,2,1,0,"",false, Profile.Type.UINT8));
        TrainingSettingsMesg.trainingSettings.addField(new Field("non_zero_avg_power",12,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("non_zero_avg_cadence",13,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("display_pace",14,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("autoscroll",15,0,1,0,"",false, Profile.Type.AUTOSCROLL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("default_training_pages",16,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_start_prompt",17,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_start_mode",18,0,1,0,"",false, Profile.Type.AUTO_START));
        // Whole seconds at scale 1, as in auto_shutdown_time_period, unlike autolap_time, which
        // uses scale 1000.
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_start_delay",19,132,1,0,"s",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("virtualpartner_alert",20,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("virtualracer_alert",21,0,1,0,"",false, Profile.Type.BOOL));
        // Scale 100 on a UINT16: a raw 2500 reads as 25.00 m, and the ceiling is 655.35 m.
        TrainingSettingsMesg.trainingSettings.addField(new Field("pool_length",22,132,100,0,"m",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("manual_lap_enabled",23,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("extended_timeout_enabled",24,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_shutdown",25,0,1,0,"",false, Profile.Type.BOOL));
        // Whole seconds at scale 1 on a UINT16, so the longest period it can hold is 65535 s.
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_shutdown_time_period",26,132,1,0,"s",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("gps_mode",27,0,1,0,"",false, Profile.Type.GPS_MODE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("stroke_detection_enabled",28,0,1,0,"",false, Profile.Type.BOOL));
        // DISPLAY_MEASURE is shared by pool_length_unit, target_units and swim_pacing_alert_units,
        // so all three take values from one enum.
        TrainingSettingsMesg.trainingSettings.addField(new Field("pool_length_unit",29,0,1,0,"",false, Profile.Type.DISPLAY_MEASURE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("target_mode",30,0,1,0,"",false, Profile.Type.TARGET_MODE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("target_distance",31,134,100,0,"m",false, Profile.Type.UINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("target_speed",32,132,1000,0,"m/s",false, Profile.Type.UINT16));
        // UINT32 at scale 1 gives whole seconds up to 4294967295, unlike the
        // millisecond-resolution times stored at scale 1000.
        TrainingSettingsMesg.trainingSettings.addField(new Field("target_time",33,134,1,0,"s",false, Profile.Type.UINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("target_units",34,0,1,0,"",false, Profile.Type.DISPLAY_MEASURE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("three_d_speed",35,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("three_d_distance",36,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_climb_enabled",37,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_climb_run_screen",38,2,1,0,"",false, Profile.Type.UINT8));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_climb_climb_screen",39,2,1,0,"",false, Profile.Type.UINT8));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_climb_invert_colors",40,0,1,0,"",false, Profile.Type.BOOL));
        // Signed with scale 100000: a raw 25 reads as 0.00025 m/s and a raw -500 as -0.005 m/s.
        // The unsigned speeds above cannot go below zero.
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_climb_target_rate",41,133,100000,0,"m/s",false, Profile.Type.SINT32));
        // UINT8 at scale 1 limits the raw value to 0 through 255, so this switch time tops out at
        // 255 s. The other UINT8 entries share that range.
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_climb_switch_time",42,2,1,0,"s",false, Profile.Type.UINT8));
        TrainingSettingsMesg.trainingSettings.addField(new Field("display_nautical_distance",43,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("display_nautical_speed",44,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("altimeter_source",45,0,1,0,"",false, Profile.Type.ALTIMETER_SOURCE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("lap_key_enabled",46,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("flight_timer",47,0,1,0,"",false, Profile.Type.FLIGHT_TIMER));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_fly",48,0,1,0,"",false, Profile.Type.AUTO_FLY));
        TrainingSettingsMesg.trainingSettings.addField(new Field("time_date_page_enabled",49,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("workout_alerts_enabled",50,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_start_timer",51,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_start_timer_speed",52,132,1000,0,"m/s",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("segment_alerts_enabled",53,0,1,0,"",false, Profile.Type.BOOL));
        // Scale 1000 on a UINT32: a raw 90000 reads as 90 s, so times are kept to the millisecond.
        // auto_rest_min_rest_time uses the same encoding.
        TrainingSettingsMesg.trainingSettings.addField(new Field("autolap_time",54,134,1000,0,"s",false, Profile.Type.UINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("proximity_alerts_enabled",55,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("segment_page",56,0,1,0,"",false, Profile.Type.SEGMENT_PAGE_TYPE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("countdown_start_enabled",57,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("segment_page_auto_push",58,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("nearby_segments_enabled",59,0,1,0,"",false, Profile.Type.BOOL));
        // repcount_display_enabled (field 104) uses the same REP_COUNT_ENABLED type, so both take
        // values from one enum.
        TrainingSettingsMesg.trainingSettings.addField(new Field("repcount_enabled",60,0,1,0,"",false, Profile.Type.REP_COUNT_ENABLED));
        TrainingSettingsMesg.trainingSettings.addField(new Field("touch_sensitivity",61,0,1,0,"",false, Profile.Type.TOUCH_SENSITIVITY_TYPE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("segment_auto_effort_enabled",62,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_enabled",63,0,1,0,"",false, Profile.Type.BOOL));
        // Every other BOOL or enum-like Profile.Type in this list passes 0 as the third argument;
        // this one passes 132, as message_index and each UINT16 field do.
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_display_field",64,132,1,0,"",false, Profile.Type.DISPLAY_FIELD_EXTENDED));
        TrainingSettingsMesg.trainingSettings.addField(new Field("edit_weight_enabled",65,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_climb_mode",66,0,1,0,"",false, Profile.Type.AUTO_CLIMB_MODE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("track_nutrition_consumption",67,0,1,0,"",false, Profile.Type.BOOL));
        // Signed 32-bit at scale 1 with unit ms: the raw integer is the millisecond count itself
        // and may be negative.
        TrainingSettingsMesg.trainingSettings.addField(new Field("sail_pre_race_timer_time",68,133,1,0,"ms",false, Profile.Type.SINT32));
        // Whole millilitres at scale 1; a UINT16 holds up to 65535 mL.
        TrainingSettingsMesg.trainingSettings.addField(new Field("hydration_bottle_size",69,132,1,0,"mL",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("hydration_preferred_units",70,0,1,0,"",false, Profile.Type.HYDRATION_UNITS));
        TrainingSettingsMesg.trainingSettings.addField(new Field("swim_pacing_alert_units",71,0,1,0,"",false, Profile.Type.DISPLAY_MEASURE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_rest_enabled",72,0,1,0,"",false, Profile.Type.BOOL));
        // Same signed, scale-1 encoding as autolap_position_lat and autolap_position_long, with an
        // empty units string.
        TrainingSettingsMesg.trainingSettings.addField(new Field("autolap_polyline_lat",73,133,1,0,"",false, Profile.Type.SINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("autolap_polyline_long",74,133,1,0,"",false, Profile.Type.SINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_start_timer_trigger",75,0,1,0,"",false, Profile.Type.AUTO_START_TIMER_TRIGGER));
        TrainingSettingsMesg.trainingSettings.addField(new Field("incident_detection_enabled",76,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("use_legacy_workout_page",77,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_detection_mode",78,0,1,0,"",false, Profile.Type.CLIMB_PRO_DETECTION));
        TrainingSettingsMesg.trainingSettings.addField(new Field("breathwork_vib_enabled",79,0,1,0,"",false, Profile.Type.BOOL));
        // Whole seconds on a UINT16, up to 65535 s.
        TrainingSettingsMesg.trainingSettings.addField(new Field("nutrition_hydration_prompt_minimum_duration",80,132,1,0,"s",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_route_stats",81,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_grading_scale",82,0,1,0,"",false, Profile.Type.CLIMB_GRADING_SCALE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("vo2_max_enable",83,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_page_auto_push",84,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("lap_key_rest",85,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("running_track_lane",86,2,1,0,"",false, Profile.Type.UINT8));
        TrainingSettingsMesg.trainingSettings.addField(new Field("hr_broadcast_enabled",87,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("video_gaming_broadcast_enabled",88,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_climb_alert_enabled",89,0,1,0,"",false, Profile.Type.BOOL));
        // UINT32 at scale 100: a raw 50000 reads as 500.00 m.
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_climb_alert_distance",90,134,100,0,"m",false, Profile.Type.UINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("hr_gauge_page_enabled",91,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("music_page_enabled",92,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("self_evaluation_mode",93,0,1,0,"",false, Profile.Type.SELF_EVALUATION_MODE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_show_descents",94,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("flashlight_activation",95,0,1,0,"",false, Profile.Type.FLASHLIGHT_ACTIVATION));
        TrainingSettingsMesg.trainingSettings.addField(new Field("flashlight_mode",96,0,1,0,"",false, Profile.Type.FLASHLIGHT_STROBE_MODE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("flashlight_speed",97,0,1,0,"",false, Profile.Type.FLASHLIGHT_STROBE_SPEED));
        TrainingSettingsMesg.trainingSettings.addField(new Field("flashlight_color",98,0,1,0,"",false, Profile.Type.FLASHLIGHT_STROBE_COLOR));
        TrainingSettingsMesg.trainingSettings.addField(new Field("stamina_duration_display_type",99,0,1,0,"",false, Profile.Type.STAMINA_DURATION_DISPLAY_TYPE));
        // UINT32 at scale 1000: a raw 12000 reads as 12 m/s. The wider type lifts the ceiling past
        // the 65.535 m/s that UINT16 speeds at this scale reach.
        TrainingSettingsMesg.trainingSettings.addField(new Field("speed_pro_speed_threshold",100,134,1000,0,"m/s",false, Profile.Type.UINT32));
        // Same 0.01 m steps as autolap_distance: a raw 25000 reads as 250 m.
        TrainingSettingsMesg.trainingSettings.addField(new Field("speed_pro_distance_threshold",101,134,100,0,"m",false, Profile.Type.UINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("speed_pro_enabled",102,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("touch_mode",103,0,1,0,"",false, Profile.Type.ACTIVITY_TOUCH_MODE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("repcount_display_enabled",104,0,1,0,"",false, Profile.Type.REP_COUNT_ENABLED));
        TrainingSettingsMesg.trainingSettings.addField(new Field("autopause_behavior",105,0,1,0,"",false, Profile.Type.AUTO_PAUSE_BEHAVIOR));
        TrainingSettingsMesg.trainingSettings.addField(new Field("temperature_recording_enabled",106,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("distance_unit",107,0,1,0,"",false, Profile.Type.DISTANCE_UNIT));
        TrainingSettingsMesg.trainingSettings.addField(new Field("speed_unit",108,0,1,0,"",false, Profile.Type.SPEED_UNIT));
        TrainingSettingsMesg.trainingSettings.addField(new Field("run_power_data_source",109,0,1,0,"",false, Profile.Type.RUN_POWER_DATA_SOURCE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("run_power_use_wind",110,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_mode",111,0,1,0,"",false, Profile.Type.CLIMB_PRO_MODE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_rest_start_enabled",112,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_rest_end_enabled",113,0,1,0,"",false, Profile.Type.BOOL));
        // Scale 1000 on a UINT16: a raw 500 reads as 0.5 m/s, and the finest step is 0.001 m/s.
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_rest_end_speed",114,132,1000,0,"m/s",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_rest_min_rest_time",115,134,1000,0,"s",false, Profile.Type.UINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("backcountry_ski_mode",116,0,1,0,"",false, Profile.Type.BACKCOUNTRY_SKI_MODE));
        // Both ends of the difficulty range use CLIMB_PRO_CYCLING_DIFFICULTY, so min and max are
        // values of one enum.
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_cycling_difficulty_min",117,0,1,0,"",false, Profile.Type.CLIMB_PRO_CYCLING_DIFFICULTY));
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_cycling_difficulty_max",118,0,1,0,"",false, Profile.Type.CLIMB_PRO_CYCLING_DIFFICULTY));
        TrainingSettingsMesg.trainingSettings.addField(new Field("climb_pro_cycling_terrain_type",119,0,1,0,"",false, Profile.Type.CLIMB_PRO_CYCLING_TERRAIN_TYPE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("obstacle_detect_mode",120,0,1,0,"",false, Profile.Type.OBSTACLE_DETECT_MODE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("swim_straightness_calculation",121,0,1,0,"",false, Profile.Type.SWIM_STRAIGHTNESS_CALCULATION));
        TrainingSettingsMesg.trainingSettings.addField(new Field("big_numbers_mode",122,0,1,0,"",false, Profile.Type.BOOL));
        // Whole counts at scale 1 with no units string, up to 4294967295.
        TrainingSettingsMesg.trainingSettings.addField(new Field("target_reps",123,134,1,0,"",false, Profile.Type.UINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("pool_size_prompt_enabled",124,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("jump_rope_mode",125,0,1,0,"",false, Profile.Type.JUMP_ROPE_MODE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("timer_change_tone",126,0,1,0,"",false, Profile.Type.TONE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("track_auto_detection",127,0,1,0,"",false, Profile.Type.BOOL));
        // Scale 10 gives 0.1 kg steps: a raw 125 reads as 12.5 kg.
        TrainingSettingsMesg.trainingSettings.addField(new Field("pack_weight",128,132,10,0,"kg",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("pack_weight_enabled",129,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("touch_lock",130,0,1,0,"",false, Profile.Type.TOUCH_LOCK));
        TrainingSettingsMesg.trainingSettings.addField(new Field("audio_prompt_output",131,0,1,0,"",false, Profile.Type.AUDIO_PROMPT_AUDIO_OUTPUT_DEVICE));
        // These reuse DISTANCE_UNIT and SPEED_UNIT from distance_unit and speed_unit (fields 107
        // and 108), so the nautical entries draw from the same enums.
        TrainingSettingsMesg.trainingSettings.addField(new Field("nautical_distance",132,0,1,0,"",false, Profile.Type.DISTANCE_UNIT));
        TrainingSettingsMesg.trainingSettings.addField(new Field("nautical_speed",133,0,1,0,"",false, Profile.Type.SPEED_UNIT));
        // This uses the AUTO_PAUSE type of autopause_mode (field 7) and is followed by a UINT16
        // speed at scale 1000, the same encoding as autopause_speed (field 8).
        TrainingSettingsMesg.trainingSettings.addField(new Field("autopause_ascent_mode",134,0,1,0,"",false, Profile.Type.AUTO_PAUSE));
        TrainingSettingsMesg.trainingSettings.addField(new Field("autopause_ascent_speed",135,132,1000,0,"m/s",false, Profile.Type.UINT16));
        // Scale 1 with kt and degrees units: wind values are whole knots and whole degrees, from 0
        // to 65535 raw.
        TrainingSettingsMesg.trainingSettings.addField(new Field("wind_speed",136,132,1,0,"kt",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("wind_direction",137,132,1,0,"degrees",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("static_wind_speed",138,132,1,0,"kt",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("static_wind_direction",139,132,1,0,"degrees",false, Profile.Type.UINT16));
        // UINT32 at scale 1, so altitudes are whole feet up to 4294967295.
        TrainingSettingsMesg.trainingSettings.addField(new Field("open_altitude",140,134,1,0,"ft",false, Profile.Type.UINT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("drop_altitude",141,134,1,0,"ft",false, Profile.Type.UINT32));
        // FLOAT32 entries with scale 1 keep their stored value directly, fractions included, with
        // no integer scaling. course_to_harp below is encoded the same way.
        TrainingSettingsMesg.trainingSettings.addField(new Field("k_open",142,136,1,0,"",false, Profile.Type.FLOAT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("k_freefall",143,136,1,0,"",false, Profile.Type.FLOAT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("k_static",144,136,1,0,"",false, Profile.Type.FLOAT32));
        // Whole metres at scale 1 on a UINT16, up to 65535 m.
        TrainingSettingsMesg.trainingSettings.addField(new Field("forward_throw",145,132,1,0,"m",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_to_dip_enabled",146,0,1,0,"",false, Profile.Type.BOOL));
        // Unit string kft with scale 1, so a raw 3 reads as 3 kft, not 3000 ft.
        TrainingSettingsMesg.trainingSettings.addField(new Field("safety_factor",147,132,1,0,"kft",false, Profile.Type.UINT16));
        // Scale 100 on percent: a raw 8550 reads as 85.5 %.
        TrainingSettingsMesg.trainingSettings.addField(new Field("pecent_max",148,132,100,0,"%",false, Profile.Type.UINT16));
        TrainingSettingsMesg.trainingSettings.addField(new Field("course_to_harp",149,136,1,0,"degrees",false, Profile.Type.FLOAT32));
        TrainingSettingsMesg.trainingSettings.addField(new Field("jumpmaster_jump",150,0,1,0,"",false, Profile.Type.JUMPMASTER_JUMP));
        TrainingSettingsMesg.trainingSettings.addField(new Field("timing_gate_page_auto_push",151,0,1,0,"",false, Profile.Type.BOOL));
        TrainingSettingsMesg.trainingSettings.addField(new Field("auto_lock_mode",152,0,1,0,"",false, Profile.Type.AUTO_LOCK_MODE));
        // Scale 1000000 on a UINT32: a raw 3500000 reads as 3.5 m/s, in steps of 0.000001 m/s with
        // a ceiling of 4294.967295 m/s, far above target_speed's 65.535.
        TrainingSettingsMesg.trainingSettings.addField(new Field("precise_target_speed",153,134,1000000,0,"m/s",false, Profile.Type.UINT32));
        // As in the other layouts here, checksum (252) and pad (251) come last, after all numbered
        // data fields.
        TrainingSettingsMesg.trainingSettings.addField(new Field("checksum",252,2,1,0,"",false, Profile.Type.CHECKSUM));
        TrainingSettingsMesg.trainingSettings.addField(new Field("pad",251,13,1,0,"",false, Profile.Type.BYTE));
   }

}
