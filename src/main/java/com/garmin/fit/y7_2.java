/*
 * Builds, once when the class loads, the shared profile definition of message 313: an ordered list
 * of field definitions, each with a field number, raw type code, scale, offset, units and profile
 * type. Some fields also get sub-fields, which reinterpret the parent's raw value depending on the
 * value of another field in the same message. The static initializer appends fields in a fixed
 * order and then attaches sub-fields by list position, so the order of the addField calls is
 * load-bearing. Both constructors only pass a Mesg to the superclass constructor.
 */
package com.garmin.fit;

/**
 * Profile definition of the split_summary message (global message number 313).
 */
public final class y7_2 extends Mesg {
   /**
    * Single definition shared by every user of this class; the static block below fills its public
    * fields list in place, and later code reaches fields by list position rather than by number.
    */
   public static final Mesg e = new Mesg("split_summary", 313);

   static {
      // message_index and timestamp carry field numbers 254 and 253 but sit at list positions 0
      // and 1, so every later data field numbered n ends up at position n + 2, e.g. avg_cadence
      // (16 - 2 = 14... number 14) lands at position 16; the get(16), get(17), get(18), get(57)
      // and get(72) lookups below depend on this, and inserting a field earlier would attach
      // sub-fields to the wrong parent.
      e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
      e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
      // split_type (number 0) and sport (number 1) are the reference fields that later addMap
      // calls name by their field number.
      e.addField(new Field("split_type", 0, 0, 1.0, 0.0, "", false, Profile.Type.SPLIT_TYPE));
      e.addField(new Field("sport", 1, 0, 1.0, 0.0, "", false, Profile.Type.SPORT));
      e.addField(new Field("sub_sport", 2, 0, 1.0, 0.0, "", false, Profile.Type.SUB_SPORT));
      e.addField(new Field("num_splits", 3, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      // With the FIT rule value = raw / scale - offset and offset 0, a raw 65432 here reads as
      // 65.432 s; every UINT32 field in this list also passes type code 134.
      e.addField(new Field("total_timer_time", 4, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
      // Scale 100 gives centimetre resolution: raw 123456 reads as 1234.56 m.
      e.addField(new Field("total_distance", 5, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      e.addField(new Field("avg_speed", 6, 134, 1000.0, 0.0, "m/s", false, Profile.Type.UINT32));
      e.addField(new Field("max_speed", 7, 134, 1000.0, 0.0, "m/s", false, Profile.Type.UINT32));
      e.addField(new Field("total_ascent", 8, 132, 1.0, 0.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("total_descent", 9, 132, 1.0, 0.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("avg_heart_rate", 10, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      e.addField(new Field("max_heart_rate", 11, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      // Signed 32-bit type with scale 1000 lets the rate go negative: raw -1500 reads as -1.5 m/s.
      e.addField(new Field("avg_vert_speed", 12, 133, 1000.0, 0.0, "m/s", false, Profile.Type.SINT32));
      e.addField(new Field("total_calories", 13, 134, 1.0, 0.0, "kcal", false, Profile.Type.UINT32));
      // Scale 128 means raw 11520 reads as 90 rpm; the running, swimming and paddlesport
      // sub-fields below keep that scale.
      e.addField(new Field("avg_cadence", 14, 132, 128.0, 0.0, "rpm", false, Profile.Type.UINT16));
      // Sub-fields follow their parent field (looked up by list index) and are selected by the value of a reference field
      e.fields.get(16).subFields.add(new SubField("avg_running_cadence", 132, 128.0, 0.0));
      // addMap(1, 1) ties sub-field 0 to reference field number 1 (sport) holding value 1; get(0)
      // only finds it because the add above was the first on this parent, so add and get indices
      // must stay in step.
      e.fields.get(16).subFields.get(0).addMap(1, 1);
      e.fields.get(16).subFields.add(new SubField("avg_swimming_cadence", 132, 128.0, 0.0));
      e.fields.get(16).subFields.get(1).addMap(1, 5);
      e.fields.get(16).subFields.add(new SubField("avg_paddlesport_cadence", 132, 128.0, 0.0));
      // A second map on the same sub-field, so sport value 15 or 37 selects it.
      e.fields.get(16).subFields.get(2).addMap(1, 15);
      e.fields.get(16).subFields.get(2).addMap(1, 37);
      // Unlike its siblings this sub-field uses scale 1.0, so raw 90 reads as 90, where the
      // running sub-field would need raw 11520 for the same 90.
      e.fields.get(16).subFields.add(new SubField("avg_push_cadence", 132, 1.0, 0.0));
      e.fields.get(16).subFields.get(3).addMap(1, 66);
      e.fields.get(16).subFields.get(3).addMap(1, 65);
      // max_cadence is number 15, so it sits at position 17 and repeats avg_cadence's four
      // sub-fields with the same sport values.
      e.addField(new Field("max_cadence", 15, 132, 128.0, 0.0, "rpm", false, Profile.Type.UINT16));
      e.fields.get(17).subFields.add(new SubField("max_running_cadence", 132, 128.0, 0.0));
      e.fields.get(17).subFields.get(0).addMap(1, 1);
      e.fields.get(17).subFields.add(new SubField("max_swimming_cadence", 132, 128.0, 0.0));
      e.fields.get(17).subFields.get(1).addMap(1, 5);
      e.fields.get(17).subFields.add(new SubField("max_paddlesport_cadence", 132, 128.0, 0.0));
      e.fields.get(17).subFields.get(2).addMap(1, 15);
      e.fields.get(17).subFields.get(2).addMap(1, 37);
      e.fields.get(17).subFields.add(new SubField("max_push_cadence", 132, 1.0, 0.0));
      e.fields.get(17).subFields.get(3).addMap(1, 66);
      e.fields.get(17).subFields.get(3).addMap(1, 65);
      // Within total_cycles the sport values are disjoint across sub-fields (1 and 11 strides; 2,
      // 5, 15 and 37 strokes; 62 reps; 65 and 66 pushes), so each sport value picks at most one of
      // them.
      e.addField(new Field("total_cycles", 16, 134, 1.0, 0.0, "cycles", false, Profile.Type.UINT32));
      e.fields.get(18).subFields.add(new SubField("total_strides", 134, 1.0, 0.0));
      e.fields.get(18).subFields.get(0).addMap(1, 1);
      e.fields.get(18).subFields.get(0).addMap(1, 11);
      e.fields.get(18).subFields.add(new SubField("total_strokes", 134, 1.0, 0.0));
      e.fields.get(18).subFields.get(1).addMap(1, 2);
      e.fields.get(18).subFields.get(1).addMap(1, 5);
      e.fields.get(18).subFields.get(1).addMap(1, 15);
      e.fields.get(18).subFields.get(1).addMap(1, 37);
      e.fields.get(18).subFields.add(new SubField("total_reps", 134, 1.0, 0.0));
      e.fields.get(18).subFields.get(2).addMap(1, 62);
      e.fields.get(18).subFields.add(new SubField("total_pushes", 134, 1.0, 0.0));
      e.fields.get(18).subFields.get(3).addMap(1, 66);
      e.fields.get(18).subFields.get(3).addMap(1, 65);
      // Signed 8-bit type (code 1) with scale 1, so raw -5 reads as -5 C.
      e.addField(new Field("avg_temperature", 17, 1, 1.0, 0.0, "C", false, Profile.Type.SINT8));
      e.addField(new Field("max_temperature", 18, 1, 1.0, 0.0, "C", false, Profile.Type.SINT8));
      e.addField(new Field("min_temperature", 19, 1, 1.0, 0.0, "C", false, Profile.Type.SINT8));
      e.addField(new Field("avg_vertical_oscillation", 20, 132, 10.0, 0.0, "mm", false, Profile.Type.UINT16));
      e.addField(new Field("avg_vertical_ratio", 21, 132, 100.0, 0.0, "percent", false, Profile.Type.UINT16));
      e.addField(new Field("avg_stance_time", 22, 132, 10.0, 0.0, "ms", false, Profile.Type.UINT16));
      e.addField(new Field("avg_stance_time_balance", 23, 132, 100.0, 0.0, "percent", false, Profile.Type.UINT16));
      e.addField(new Field("avg_step_length", 24, 132, 10.0, 0.0, "mm", false, Profile.Type.UINT16));
      e.addField(new Field("avg_power", 25, 132, 1.0, 0.0, "watts", false, Profile.Type.UINT16));
      e.addField(new Field("max_power", 26, 132, 1.0, 0.0, "watts", false, Profile.Type.UINT16));
      e.addField(new Field("normalized_power", 27, 132, 1.0, 0.0, "watts", false, Profile.Type.UINT16));
      e.addField(new Field("left_right_balance", 28, 132, 1.0, 0.0, "", false, Profile.Type.LEFT_RIGHT_BALANCE_100));
      e.addField(new Field("time_standing", 29, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
      e.addField(new Field("avg_left_pco", 30, 1, 1.0, 0.0, "mm", false, Profile.Type.SINT8));
      e.addField(new Field("avg_right_pco", 31, 1, 1.0, 0.0, "mm", false, Profile.Type.SINT8));
      // Scale 0.7111111 is 256/360, fitting a full circle into one unsigned byte: raw 128 reads as
      // about 180 degrees and raw 255 as about 358.6.
      e.addField(new Field("avg_left_power_phase", 32, 2, 0.7111111, 0.0, "degrees", false, Profile.Type.UINT8));
      e.addField(new Field("avg_left_power_phase_peak", 33, 2, 0.7111111, 0.0, "degrees", false, Profile.Type.UINT8));
      e.addField(new Field("avg_right_power_phase", 34, 2, 0.7111111, 0.0, "degrees", false, Profile.Type.UINT8));
      e.addField(new Field("avg_right_power_phase_peak", 35, 2, 0.7111111, 0.0, "degrees", false, Profile.Type.UINT8));
      e.addField(new Field("avg_power_position", 36, 132, 1.0, 0.0, "watts", false, Profile.Type.UINT16));
      e.addField(new Field("max_power_position", 37, 132, 1.0, 0.0, "watts", false, Profile.Type.UINT16));
      // Scale 2.0 gives half-percent steps: raw 190 reads as 95 percent.
      e.addField(new Field("avg_left_torque_effectiveness", 38, 2, 2.0, 0.0, "percent", false, Profile.Type.UINT8));
      e.addField(new Field("avg_right_torque_effectiveness", 39, 2, 2.0, 0.0, "percent", false, Profile.Type.UINT8));
      e.addField(new Field("avg_left_pedal_smoothness", 40, 2, 2.0, 0.0, "percent", false, Profile.Type.UINT8));
      e.addField(new Field("avg_right_pedal_smoothness", 41, 2, 2.0, 0.0, "percent", false, Profile.Type.UINT8));
      e.addField(new Field("avg_combined_pedal_smoothness", 42, 2, 2.0, 0.0, "percent", false, Profile.Type.UINT8));
      // FLOAT32 fields pass type code 136 and scale 1, so the stored float is used as is.
      e.addField(new Field("avg_flow", 43, 136, 1.0, 0.0, "Flow", false, Profile.Type.FLOAT32));
      e.addField(new Field("total_grit", 44, 136, 1.0, 0.0, "kGrit", false, Profile.Type.FLOAT32));
      e.addField(new Field("avg_cda", 45, 132, 1000.0, 0.0, "m^2", false, Profile.Type.UINT16));
      e.addField(new Field("avg_watts_per_cda", 46, 132, 1.0, 0.0, "Watts/m^2", false, Profile.Type.UINT16));
      e.addField(new Field("swim_stroke", 47, 0, 1.0, 0.0, "", false, Profile.Type.SWIM_STROKE));
      e.addField(new Field("num_active_lengths", 48, 132, 1.0, 0.0, "lengths", false, Profile.Type.UINT16));
      e.addField(new Field("avg_swolf", 49, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("avg_stroke_distance", 50, 132, 100.0, 0.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("avg_strokes_per_length", 51, 132, 10.0, 0.0, "strokes / length", false, Profile.Type.UINT16));
      e.addField(new Field("avg_ascent", 52, 132, 1.0, 0.0, "m", false, Profile.Type.UINT16));
      e.addField(new Field("max_ascent", 53, 132, 1.0, 0.0, "m", false, Profile.Type.UINT16));
      // climb_grading_scale is field number 54, the reference for every climb_max_grade sub-field
      // below.
      e.addField(new Field("climb_grading_scale", 54, 0, 1.0, 0.0, "", false, Profile.Type.CLIMB_GRADING_SCALE));
      e.addField(new Field("climb_max_grade_value", 55, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      // Position 57 is climb_max_grade_value (number 55). Its eleven sub-fields map grading-scale
      // values 0 through 10 in add order, so sub-field i is chosen when field 54 equals i.
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_yds", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(0).addMap(54, 0);
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_uiaa", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(1).addMap(54, 1);
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_french", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(2).addMap(54, 2);
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_british_adjectival", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(3).addMap(54, 3);
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_british_technical", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(4).addMap(54, 4);
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_ewbank", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(5).addMap(54, 5);
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_brazilian", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(6).addMap(54, 6);
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_saxon", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(7).addMap(54, 7);
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_vermin", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(8).addMap(54, 8);
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_font", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(9).addMap(54, 9);
      e.fields.get(57).subFields.add(new SubField("climb_max_grade_dankyu", 0, 1.0, 0.0));
      e.fields.get(57).subFields.get(10).addMap(54, 10);
      e.addField(new Field("num_falls", 56, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("num_climb_sends", 57, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("num_climbs_attempted", 58, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("num_climbs_completed", 59, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("max_distance", 60, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      e.addField(new Field("pace_band_goal_time", 61, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
      e.addField(new Field("pace_band_goal_distance", 62, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      e.addField(new Field("pace_band_goal_avg_speed", 63, 132, 1000.0, 0.0, "m/s", false, Profile.Type.UINT16));
      e.addField(new Field("metabolic_calories", 64, 132, 1.0, 0.0, "kcal", false, Profile.Type.UINT16));
      e.addField(new Field("active_time", 65, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
      e.addField(new Field("total_fractional_ascent", 66, 2, 100.0, 0.0, "m", false, Profile.Type.UINT8));
      e.addField(new Field("total_fractional_descent", 67, 2, 100.0, 0.0, "m", false, Profile.Type.UINT8));
      e.addField(new Field("avg_fractional_ascent", 68, 2, 100.0, 0.0, "m", false, Profile.Type.UINT8));
      e.addField(new Field("max_fractional_ascent", 69, 2, 100.0, 0.0, "m", false, Profile.Type.UINT8));
      e.addField(new Field("avg_best_5_mean_max_10_second_values", 70, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
      // Position 72 is number 70. This sub-field applies when split_type (field 0) is 21 and adds
      // scale 1000, so raw 4500 reads as 4.5 m/s instead of the parent's 4500.
      e.fields.get(72).subFields.add(new SubField("avg_best_5_mean_max_10_second_speeds", 134, 1000.0, 0.0));
      e.fields.get(72).subFields.get(0).addMap(0, 21);
      e.addField(new Field("avg_grade_adjusted_speed", 71, 134, 1000.0, 0.0, "m/s", false, Profile.Type.UINT32));
      e.addField(new Field("avg_stress", 72, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("max_stress", 73, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("swim_straightness_score", 74, 132, 1.0, 0.0, "score", false, Profile.Type.UINT16));
      e.addField(new Field("extra_distance", 75, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
      e.addField(new Field("split_score_card_index", 76, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
      e.addField(new Field("total_moving_time", 77, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
      e.addField(new Field("surface_type_unpaved_percentage", 78, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
      e.addField(new Field("start_time", 79, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
      // Both text fields pass type code 7 with profile type STRING.
      e.addField(new Field("tacx_course_collection_uuid", 80, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("tacx_group_ride_id", 81, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
      e.addField(new Field("max_piste_difficulty", 82, 0, 1.0, 0.0, "", false, Profile.Type.PISTE_DIFFICULTY));
      e.addField(new Field("avg_step_speed_loss", 83, 132, 100.0, 0.0, "cm/s", false, Profile.Type.UINT16));
      e.addField(new Field("avg_step_speed_loss_percent", 84, 132, 100.0, 0.0, "percent", false, Profile.Type.UINT16));
      e.addField(new Field("avg_force", 85, 133, 1000.0, 0.0, "N", false, Profile.Type.SINT32));
      e.addField(new Field("max_force", 86, 133, 1000.0, 0.0, "N", false, Profile.Type.SINT32));
      e.addField(new Field("min_heart_rate", 87, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
      e.addField(new Field("normalized_force", 88, 133, 1000.0, 0.0, "N", false, Profile.Type.SINT32));
      // checksum and pad are appended after every positional sub-field lookup, so they cannot
      // shift the positions used above.
      e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
      e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
   }

   public y7_2(Mesg mesg) {
      super(mesg);
   }

   public y7_2(Mesg mesg, int ignored) {
      super(mesg);
   }
}
