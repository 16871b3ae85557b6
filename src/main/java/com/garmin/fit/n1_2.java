/*
 * Builds, once when the class is initialized, one shared Mesg template named device_settings and
 * fills it with field definitions. Each addField call passes a name, a field number, a base-type
 * code, a scale, an offset, unit text, a boolean flag and a Profile.Type. Java runs static
 * initializers in textual order, so e is assigned before the static block fills it, and any code
 * that reads n1_2.e first triggers initialization and so sees the full list. One field,
 * data_recording_value, also gets two sub-fields tied to field 48. The two constructors only hand
 * an existing Mesg to the Mesg superclass constructor.
 */
package com.garmin.fit;

/**
 * A final subclass of Mesg. Instances come from the two constructors below, which take an
 * already-built Mesg, while the field layout itself is kept on the static e rather than on any
 * instance.
 */
public final class n1_2 extends Mesg {
	/**
	 * Shared template. Being public static final, the reference cannot be reassigned, but the
	 * static block below changes its contents through addField and subFields.add. Every user of
	 * n1_2.e sees that same object. The name string and the number 2 are the two values this Mesg
	 * constructor receives.
	 */
	public static final Mesg e = new Mesg("device_settings", 2);

	static {
		// The third constructor argument is the FIT base type, which sets the stored width. It
		// pairs with the Profile.Type in the last argument. Here 2 goes with UINT8, 132 with
		// UINT16, and 134 with UINT32 and DATE_TIME, consistently throughout this block.
		e.addField(new Field("active_time_zone", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		// utc_offset and time_offset use the four-byte base 134 with UINT32. The hour-based
		// time_zone_offset a few lines down is a scaled one-byte SINT8 instead.
		e.addField(new Field("utc_offset", 1, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		e.addField(new Field("time_offset", 2, 134, 1.0, 0.0, "s", false, Profile.Type.UINT32));
		// Base type 0 is paired here, as in most of the block, with a named Profile.Type rather
		// than a plain integer type. Width comes from the base type, so the Profile.Type alone
		// does not tell a reader how many bytes a field takes.
		e.addField(new Field("time_daylight_savings", 3, 0, 1.0, 0.0, "", false, Profile.Type.SWITCH));
		e.addField(new Field("time_mode", 4, 0, 1.0, 0.0, "", false, Profile.Type.TIME_MODE));
		// Scale 4.0 is one of only two scales other than 1.0 in this block; the other is
		// dst_change_value, field 79. By the FIT convention of dividing the raw value by the scale
		// and then subtracting the offset, a raw SINT8 of -20 reads as -5.0 hr. The one-byte
		// signed range of -128 to 127 bounds the result to -32.0 to 31.75.
		e.addField(new Field("time_zone_offset", 5, 1, 4.0, 0.0, "hr", false, Profile.Type.SINT8));
		// alarm_time has scale 1.0, offset 0.0 and no unit text, so under that convention its
		// decoded value equals the raw UINT16. The related alarm settings are separate entries:
		// alarm_mode (9), alarm_tone (28) and alarm_days (92).
		e.addField(new Field("alarm_time", 8, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		e.addField(new Field("alarm_mode", 9, 0, 1.0, 0.0, "", false, Profile.Type.ALARM_MODE));
		e.addField(new Field("key_tones_enabled", 10, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		e.addField(new Field("message_tones_enabled", 11, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		e.addField(new Field("backlight_mode", 12, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_MODE));
		// backlight_timeout pairs base type 2 with the named type BACKLIGHT_TIMEOUT rather than
		// with UINT8, so it takes one byte like the UINT8 fields. The same pairing recurs for its
		// current_activity and during_sleep variants at numbers 125 and 178.
		e.addField(new Field("backlight_timeout", 13, 2, 1.0, 0.0, "s", false, Profile.Type.BACKLIGHT_TIMEOUT));
		e.addField(new Field("backlight_brightness", 14, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
		e.addField(new Field("display_contrast", 15, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
		e.addField(new Field("computer_beacon", 16, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("computer_pairing", 17, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("fitness_equipment_pairing", 18, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("bezel_sensitivity", 19, 0, 1.0, 0.0, "", false, Profile.Type.BEZEL_SENSITIVITY));
		e.addField(new Field("gps_enabled", 21, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("weight_scale_enabled", 22, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("map_orientation", 23, 0, 1.0, 0.0, "", false, Profile.Type.MAP_ORIENTATION));
		e.addField(new Field("map_show", 24, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("map_show_locations", 25, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("time_zone", 26, 0, 1.0, 0.0, "", false, Profile.Type.TIME_ZONE));
		e.addField(new Field("auto_shutdown", 27, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("alarm_tone", 28, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		e.addField(new Field("data_storage", 29, 0, 1.0, 0.0, "", false, Profile.Type.STORAGE_LOCATION));
		e.addField(new Field("map_auto_zoom", 30, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("map_guidance", 31, 0, 1.0, 0.0, "", false, Profile.Type.MAP_GUIDANCE));
		e.addField(new Field("current_map_profile", 32, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("current_routing_profile", 33, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("display_mode", 34, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MODE));
		e.addField(new Field("first_day_of_week", 35, 0, 1.0, 0.0, "", false, Profile.Type.DAY_OF_WEEK));
		e.addField(new Field("activity_tracker_enabled", 36, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("sleep_enabled", 37, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("wifi_auto_upload_enabled", 38, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		// clock_time pairs DATE_TIME with base 134, the same base as the UINT32 fields, so a
		// timestamp occupies four bytes. next_dst_change at number 78 uses the same pairing.
		e.addField(new Field("clock_time", 39, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
		e.addField(new Field("pages_enabled", 40, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		e.addField(new Field("recovery_advisor_enabled", 41, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("auto_max_hr_enabled", 42, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("clock_profile_color_enabled", 43, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("clock_background_inverted", 44, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("auto_goal_enabled", 45, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("move_alert_enabled", 46, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("date_mode", 47, 0, 1.0, 0.0, "", false, Profile.Type.DATE_MODE));
		// data_recording_interval is field number 48, and 48 is the number passed to b in the
		// sub-field setup below. Renumbering this field without also changing those calls would
		// break the link between them.
		e.addField(new Field("data_recording_interval", 48, 0, 1.0, 0.0, "", false, Profile.Type.RECORD_TIME));
		// data_recording_value must stay the 47th addField call. The sub-field block below reaches
		// it by list index 46, not by name or number, so adding, removing or reordering any field
		// above this line would attach the sub-fields to the wrong Field.
		e.addField(new Field("data_recording_value", 49, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		// Sub-fields of data_recording_value (list index 46), chosen by the value of data_recording_interval (field 48)
		e.fields.get(46).subFields.add(new SubField("data_recording_time", 132, 1.0, 0.0));
		// b is called on the sub-field just added, with field number 48 and the long constant 1.
		// The matching call for the second sub-field differs only in the sub-field index and the
		// constant, 2.
		e.fields.get(46).subFields.get(0).b(48, 1L);
		e.fields.get(46).subFields.add(new SubField("data_recording_distance", 132, 1.0, 0.0));
		e.fields.get(46).subFields.get(1).b(48, 2L);
		// vivohub_settings uses base type 10, the code that features and features_mask (72 and 73)
		// pair with UINT8Z, but its Profile.Type is the named VIVOHUB_SETTINGS. Its width
		// therefore follows base 10, not the named type.
		e.addField(new Field("vivohub_settings", 50, 10, 1.0, 0.0, "", false, Profile.Type.VIVOHUB_SETTINGS));
		e.addField(new Field("display_steps_goal_enabled", 51, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("course_navigation_enabled", 52, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("course_off_course_warnings_enabled", 53, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("segment_navigation_enabled", 54, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("display_orientation", 55, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_ORIENTATION));
		e.addField(new Field("mounting_side", 56, 0, 1.0, 0.0, "", false, Profile.Type.SIDE));
		e.addField(new Field("default_page", 57, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		e.addField(new Field("autosync_min_steps", 58, 132, 1.0, 0.0, "steps", false, Profile.Type.UINT16));
		e.addField(new Field("autosync_min_time", 59, 132, 1.0, 0.0, "minutes", false, Profile.Type.UINT16));
		e.addField(new Field("smart_sleep_window", 60, 0, 1.0, 0.0, "", false, Profile.Type.SMART_SLEEP_WINDOW));
		e.addField(new Field("gesture_detection_mode", 61, 0, 1.0, 0.0, "", false, Profile.Type.GESTURE_DETECTION_MODE));
		e.addField(new Field("glonass_enabled", 62, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("display_pace", 63, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("display_activity_tracker_enabled", 64, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("phone_notification_enabled", 65, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("phone_notification_tone", 66, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		e.addField(new Field("phone_notification_default_filter", 67, 0, 1.0, 0.0, "", false, Profile.Type.PHONE_NOTIFICATION_FILTER_MODE));
		e.addField(new Field("phone_notification_activity_filter", 68, 0, 1.0, 0.0, "", false, Profile.Type.PHONE_NOTIFICATION_FILTER_MODE));
		e.addField(new Field("phone_notification_activity_tone", 69, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		// user_notices_enabled is stored with the one-byte base type 2 under the named type
		// USER_NOTICE_TYPE_0, not as a BOOL with base 0 like most of the other enabled flags.
		e.addField(new Field("user_notices_enabled", 70, 2, 1.0, 0.0, "", false, Profile.Type.USER_NOTICE_TYPE_0));
		e.addField(new Field("lap_key_enabled", 71, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		// features and features_mask share base type 10 and Profile.Type UINT8Z. Under the FIT
		// base-type rules, the UINT8Z types use zero rather than all ones as the invalid marker.
		e.addField(new Field("features", 72, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
		e.addField(new Field("features_mask", 73, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
		e.addField(new Field("course_points_enabled", 74, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("course_segments_enabled", 75, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("map_show_track", 76, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("map_track_color", 77, 0, 1.0, 0.0, "", false, Profile.Type.TRACK_COLOR));
		e.addField(new Field("next_dst_change", 78, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
		// dst_change_value repeats the encoding of time_zone_offset: base type 1, SINT8 and scale
		// 4.0, so a raw 4 decodes to 1.0. Its unit text is "hours" while field 5 uses "hr", so the
		// two strings differ even though the scaling is the same.
		e.addField(new Field("dst_change_value", 79, 1, 4.0, 0.0, "hours", false, Profile.Type.SINT8));
		e.addField(new Field("lactate_threshold_autodetect_enabled", 80, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("backlight_keys", 81, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("backlight_alerts", 82, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("backlight_gesture", 83, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("bluetooth_connection_alerts_enabled", 84, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("ftp_auto_calc_enabled", 85, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("ble_auto_upload_enabled", 86, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("sleep_do_not_disturb_enabled", 87, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("backlight_smart_notifications", 88, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("auto_sync_frequency", 89, 0, 1.0, 0.0, "", false, Profile.Type.AUTO_SYNC_FREQUENCY));
		// auto_activity_detect is a named Profile.Type stored with base type 134, the four-byte
		// base of the UINT32 fields, so it can hold up to 32 bits.
		e.addField(new Field("auto_activity_detect", 90, 134, 1.0, 0.0, "", false, Profile.Type.AUTO_ACTIVITY_DETECT));
		// phone_notification_filters pairs base type 10 with a named type, like vivohub_settings,
		// so it takes the width of base 10 rather than that of base 0.
		e.addField(new Field("phone_notification_filters", 91, 10, 1.0, 0.0, "", false, Profile.Type.PHONE_NOTIFICATION_FILTER_0));
		// alarm_days is the only field here with base type 140. Its storage width follows from
		// that code, not from the name ALARM_DAYS_SET.
		e.addField(new Field("alarm_days", 92, 140, 1.0, 0.0, "", false, Profile.Type.ALARM_DAYS_SET));
		e.addField(new Field("auto_update_app_enabled", 93, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("number_of_screens", 94, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("smart_notification_display_orientation", 95, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_ORIENTATION));
		e.addField(new Field("auto_lock_enabled", 96, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		// grouptrack_activity_type is another named type stored with base type 10 rather than base
		// 0.
		e.addField(new Field("grouptrack_activity_type", 97, 10, 1.0, 0.0, "", false, Profile.Type.GROUPTRACK_ACTIVITY_VIEWING_TYPE));
		e.addField(new Field("wifi_enabled", 98, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("smart_notification_enabled", 99, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("beeper_enabled", 100, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("goal_notification", 101, 0, 1.0, 0.0, "", false, Profile.Type.GOAL_NOTIFICATION));
		e.addField(new Field("product_category", 102, 0, 1.0, 0.0, "", false, Profile.Type.PRODUCT_CATEGORY));
		e.addField(new Field("touch_sensitivity", 103, 0, 1.0, 0.0, "", false, Profile.Type.TOUCH_SENSITIVITY_TYPE));
		e.addField(new Field("power_controls_items", 104, 0, 1.0, 0.0, "", false, Profile.Type.POWER_CONTROLS_ITEM));
		e.addField(new Field("selected_watchface_index", 105, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("livetrack_message_notification_enabled", 106, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("alert_tones_app_only", 107, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("auto_detect_max_hr", 108, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("perf_cond_ntfctn_enabled", 109, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("new_vo2_ntfctn_enabled", 110, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("training_effect_ntfctn_enabled", 111, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("recovery_time_ntfctn_enabled", 112, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("auto_activity_start_enabled", 113, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("move_bar_enabled", 114, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("vibration_intensity", 115, 0, 1.0, 0.0, "", false, Profile.Type.VIBRATION_INTENSITY));
		e.addField(new Field("lock_on_road", 116, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("map_detail", 117, 0, 1.0, 0.0, "", false, Profile.Type.MAP_DETAIL));
		// screen_timeout is number 119, not 118. Each call writes its number explicitly instead of
		// deriving it from position, so gaps such as 118 (and 6, 7 and 20 earlier) leave the list
		// intact but widen the drift between list index and field number from here on.
		e.addField(new Field("screen_timeout", 119, 0, 1.0, 0.0, "", false, Profile.Type.SCREEN_TIMEOUT));
		e.addField(new Field("display_theme", 120, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_THEME));
		e.addField(new Field("popularity_routing_enabled", 121, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("glance_mode_layout", 122, 0, 1.0, 0.0, "", false, Profile.Type.GLANCE_MODE_LAYOUT));
		// user_text pairs base type 7 with STRING. It and map_theme_filename (167) are the only
		// fields paired with STRING in this block.
		e.addField(new Field("user_text", 123, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
		e.addField(new Field("backlight_brightness_current_activity", 124, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
		e.addField(new Field("backlight_timeout_current_activity", 125, 2, 1.0, 0.0, "s", false, Profile.Type.BACKLIGHT_TIMEOUT));
		e.addField(new Field("backlight_keys_current_activity", 126, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("backlight_alerts_current_activity", 127, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("backlight_gesture_current_activity", 128, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("marine_chart_mode", 129, 0, 1.0, 0.0, "", false, Profile.Type.MARINE_CHART_MODE));
		e.addField(new Field("spot_soundings", 130, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("light_sectors", 131, 0, 1.0, 0.0, "", false, Profile.Type.SWITCH));
		e.addField(new Field("marine_symbol_set", 132, 0, 1.0, 0.0, "", false, Profile.Type.MARINE_SYMBOL_SET));
		e.addField(new Field("auto_update_software_enabled", 133, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("tap_interface", 134, 0, 1.0, 0.0, "", false, Profile.Type.SWITCH));
		e.addField(new Field("auto_lock_mode", 135, 0, 1.0, 0.0, "", false, Profile.Type.AUTO_LOCK_MODE));
		e.addField(new Field("simplified_backlight_timeout", 136, 0, 1.0, 0.0, "", false, Profile.Type.SIMPLIFIED_BACKLIGHT_TIMEOUT));
		e.addField(new Field("draw_segments", 137, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("hourly_alert", 138, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("turn_guidance_popup", 139, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("stress_alert_enabled", 140, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		// spo2_mode, like blood_efficiency_mode at 181, is a named type stored with the one-byte
		// base type 2 instead of base 0.
		e.addField(new Field("spo2_mode", 141, 2, 1.0, 0.0, "", false, Profile.Type.SPO2_MODE));
		// Unit text here is "percent", while the brightness and contrast fields use "%". The
		// strings are passed exactly as written, so a comparison of unit text would treat them as
		// different.
		e.addField(new Field("low_spo2_threshold", 142, 2, 1.0, 0.0, "percent", false, Profile.Type.UINT8));
		e.addField(new Field("sedentary_hr_alert_threshold", 143, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
		e.addField(new Field("activity_physio_true_up_enabled", 144, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("smart_notification_timeout", 145, 0, 1.0, 0.0, "", false, Profile.Type.SMART_NOTIFICATION_TIMEOUT));
		e.addField(new Field("sideswipe_enabled", 146, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("sideswipe_direction_inverted", 147, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("draw_contour_lines", 148, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("sedentary_hr_alert_state", 149, 0, 1.0, 0.0, "", false, Profile.Type.SWITCH));
		e.addField(new Field("autosync_max_steps", 150, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		e.addField(new Field("low_spo2_alert_enabled", 151, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("cda_auto_calc_enabled", 152, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("hydration_system_units", 153, 0, 1.0, 0.0, "", false, Profile.Type.HYDRATION_UNITS));
		// hydration_containers carries no unit text itself. A separate field,
		// hydration_containers_units (157), holds a HYDRATION_UNITS value for it.
		e.addField(new Field("hydration_containers", 154, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
		e.addField(new Field("hydration_alert_enabled", 155, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("hydration_alert_frequency", 156, 0, 1.0, 0.0, "", false, Profile.Type.HYDRATION_ALERT_FREQUENCY));
		e.addField(new Field("hydration_containers_units", 157, 0, 1.0, 0.0, "", false, Profile.Type.HYDRATION_UNITS));
		e.addField(new Field("hydration_auto_goal_enabled", 158, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("user_phone_verified", 159, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("primary_tracker_enabled", 160, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("phone_notification_default_privacy", 161, 0, 1.0, 0.0, "", false, Profile.Type.PHONE_NOTIFICATION_PRIVACY_MODE));
		e.addField(new Field("phone_notification_activity_privacy", 162, 0, 1.0, 0.0, "", false, Profile.Type.PHONE_NOTIFICATION_PRIVACY_MODE));
		e.addField(new Field("abnormal_low_hr_alert_state", 163, 0, 1.0, 0.0, "", false, Profile.Type.SWITCH));
		// As a one-byte unsigned value with scale 1.0 and offset 0.0, this threshold can express
		// at most 255 bpm; a wider range would need a different base type and Profile.Type.
		e.addField(new Field("abnormal_low_hr_alert_threshold", 164, 2, 1.0, 0.0, "bpm", false, Profile.Type.UINT8));
		e.addField(new Field("alipay_enabled", 165, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("weight_only_mode_enabled", 166, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("map_theme_filename", 167, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
		e.addField(new Field("stealth_mode_enabled", 168, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("blood_efficiency_mode", 169, 2, 1.0, 0.0, "", false, Profile.Type.BLOOD_EFFICIENCY_MODE));
		e.addField(new Field("segment_leader_default_priority", 170, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
		e.addField(new Field("swim_totals_units", 171, 0, 1.0, 0.0, "", false, Profile.Type.DISPLAY_MEASURE));
		e.addField(new Field("simplified_backlight_timeout_current_activity", 172, 0, 1.0, 0.0, "", false, Profile.Type.SIMPLIFIED_BACKLIGHT_TIMEOUT));
		e.addField(new Field("workout_recommendations_enabled", 173, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("tap_sensitivity", 174, 0, 1.0, 0.0, "", false, Profile.Type.TAP_SENSITIVITY));
		e.addField(new Field("lte_enabled", 175, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("airplane_mode_enabled", 176, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("backlight_brightness_during_sleep", 177, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
		e.addField(new Field("backlight_timeout_during_sleep", 178, 2, 1.0, 0.0, "s", false, Profile.Type.BACKLIGHT_TIMEOUT));
		e.addField(new Field("backlight_keys_during_sleep", 179, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("backlight_alerts_during_sleep", 180, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("backlight_gesture_during_sleep", 181, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("while_off_wrist_do_not_disturb_enabled", 182, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("backlight_touch", 183, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("backlight_touch_current_activity", 184, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("backlight_touch_during_sleep", 185, 0, 1.0, 0.0, "", false, Profile.Type.BACKLIGHT_SETTING));
		e.addField(new Field("always_on_display", 186, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("always_on_display_current_activity", 187, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("always_on_display_during_sleep", 188, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("screen_brightness", 189, 0, 1.0, 0.0, "", false, Profile.Type.SCREEN_BRIGHTNESS));
		e.addField(new Field("screen_brightness_current_activity", 190, 0, 1.0, 0.0, "", false, Profile.Type.SCREEN_BRIGHTNESS));
		e.addField(new Field("screen_brightness_during_sleep", 191, 0, 1.0, 0.0, "", false, Profile.Type.SCREEN_BRIGHTNESS));
		e.addField(new Field("touch_enabled", 192, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("touch_enabled_current_activity", 193, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("touch_enabled_during_sleep", 194, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("wechat_pay_enabled", 195, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		// show_battery_estimates stores the named type BATTERY_ESTIMATE_BITS with base type 10,
		// the same base code used for the UINT8Z fields.
		e.addField(new Field("show_battery_estimates", 196, 10, 1.0, 0.0, "", false, Profile.Type.BATTERY_ESTIMATE_BITS));
		e.addField(new Field("auto_touch_lock_mode", 197, 0, 1.0, 0.0, "", false, Profile.Type.AUTO_LOCK_MODE));
		e.addField(new Field("haptics_enabled", 198, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("smart_notification_timeout_current_activity", 199, 0, 1.0, 0.0, "", false, Profile.Type.SMART_NOTIFICATION_TIMEOUT));
		e.addField(new Field("sleep_watch_face", 200, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("do_not_disturb_backlight", 201, 0, 1.0, 0.0, "", false, Profile.Type.DO_NOT_DISTURB_SETTING));
		e.addField(new Field("do_not_disturb_always_on_display", 202, 0, 1.0, 0.0, "", false, Profile.Type.DO_NOT_DISTURB_SETTING));
		e.addField(new Field("do_not_disturb_smart_notifications", 203, 0, 1.0, 0.0, "", false, Profile.Type.DO_NOT_DISTURB_SETTING));
		e.addField(new Field("do_not_disturb_alerts", 204, 0, 1.0, 0.0, "", false, Profile.Type.DO_NOT_DISTURB_SETTING));
		e.addField(new Field("do_not_disturb_wrist_gesture", 205, 0, 1.0, 0.0, "", false, Profile.Type.DO_NOT_DISTURB_SETTING));
		e.addField(new Field("phone_notification_tone_call", 206, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		e.addField(new Field("phone_notification_tone_text", 207, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		e.addField(new Field("phone_notification_tone_app", 208, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		e.addField(new Field("phone_notification_current_activity_tone_call", 209, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		e.addField(new Field("phone_notification_current_activity_tone_text", 210, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		e.addField(new Field("phone_notification_current_activity_tone_app", 211, 0, 1.0, 0.0, "", false, Profile.Type.TONE));
		e.addField(new Field("sleep_mode_approaching_alert_enabled", 212, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("wifi_during_sleep_enabled", 213, 0, 1.0, 0.0, "", false, Profile.Type.SWITCH));
		e.addField(new Field("oled_brightness_curve_during_sleep", 214, 0, 1.0, 0.0, "", false, Profile.Type.OLED_BRIGHTNESS_CURVE));
		e.addField(new Field("draw_course_points", 215, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("map_color_mode", 216, 0, 1.0, 0.0, "", false, Profile.Type.MAP_COLOR_MODE));
		e.addField(new Field("default_gps_mode", 217, 0, 1.0, 0.0, "", false, Profile.Type.GPS_MODE));
		e.addField(new Field("primary_training_device", 218, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("primary_lha_backup_device", 219, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		// This interval is a four-byte UINT32 with the unit text "seconds", where the backlight
		// timeouts use "s". The unit strings in this block are not uniform.
		e.addField(new Field("wheelchair_weight_shift_alert_interval", 220, 134, 1.0, 0.0, "seconds", false, Profile.Type.UINT32));
		e.addField(new Field("large_font_mode_enabled", 221, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("gesture_sensitivity", 222, 0, 1.0, 0.0, "", false, Profile.Type.GESTURE_SENSITIVITY));
		e.addField(new Field("gesture_sensitivity_in_activity", 223, 0, 1.0, 0.0, "", false, Profile.Type.GESTURE_SENSITIVITY));
		e.addField(new Field("display_auto_brightness", 224, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("hands_auto_calibration", 225, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("hands_auto_calibration_in_activity", 226, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("auto_backlight_enabled", 227, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("auto_save", 228, 0, 1.0, 0.0, "", false, Profile.Type.AUTO_SAVE_MODE));
		e.addField(new Field("route_navigation_transition_mode", 229, 0, 1.0, 0.0, "", false, Profile.Type.ROUTE_NAVIGATION_TRANSITION_MODE));
		// route_navigation_transition_distance is a UINT32 with empty unit text, so no unit is
		// attached to the distance here.
		e.addField(new Field("route_navigation_transition_distance", 230, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
		e.addField(new Field("touch_type_general", 231, 0, 1.0, 0.0, "", false, Profile.Type.TOUCH_TYPE));
		e.addField(new Field("touch_type_activity", 232, 0, 1.0, 0.0, "", false, Profile.Type.TOUCH_TYPE));
		e.addField(new Field("auto_backlight_enabled_current_activity", 233, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("auto_backlight_enabled_sleep", 234, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("map_shaded_relief", 235, 0, 1.0, 0.0, "", false, Profile.Type.SHADED_RELIEF));
		e.addField(new Field("draw_climb_pro", 236, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("stress_alerts", 237, 0, 1.0, 0.0, "", false, Profile.Type.STRESS_ALERTS));
		e.addField(new Field("nap_notification_enabled", 238, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("rest_notification_enabled", 239, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("disaster_crisis_alert_enabled", 240, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("trip_recording", 241, 0, 1.0, 0.0, "", false, Profile.Type.TRIP_RECORDING_MODE));
		e.addField(new Field("trip_reset", 242, 0, 1.0, 0.0, "", false, Profile.Type.TRIP_RESET_MODE));
		e.addField(new Field("sensor_auto_discover", 243, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		e.addField(new Field("body_battery_day_summary_notification", 244, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
		// checksum is added before pad even though its number, 252, is higher than pad's 251, so
		// the list is not sorted by number. Both come after the highest regular field number, 244.
		// checksum stores the named type CHECKSUM with the one-byte base type 2.
		e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
		// pad is the only field with base type 13, paired with BYTE. As the last of the 243
		// addField calls it closes the list, and any new field added above it changes no index
		// used by the sub-field setup unless it goes before data_recording_value.
		e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
	}

	/**
	 * Wraps an existing Mesg by passing it to the Mesg constructor. No field definitions are added
	 * here; they are on the static e.
	 */
	public n1_2(Mesg mesg) {
		super(mesg);
	}

	public n1_2(Mesg mesg, int mesgIndex) {
		super(mesg);
	}
}
