/*
 * Defines message 415, device_settings2, as a shared static Mesg. Fields 0 to 75 are added in
 * ascending number order, followed by checksum 252 and pad 251, all by one class-initialization
 * block. Each field pairs a storage base type with a profile type that decides how the stored
 * value is interpreted, so the same one-byte ENUM storage backs on/off settings, tones, colors and
 * unit choices. Only hybrid_map_id gets a sub-field; it is attached right after that field is
 * added and reached through fields.get(39) and subFields.get(0). The constructors forward an
 * existing Mesg to the parent.
 */
package com.garmin.fit;

public final class m1_2 extends Mesg {

    static public final Mesg e = new Mesg("device_settings2", 415);

    // DeviceSettings2Message fields
    static {
        // Each brace block below declares its own local type, so the same name is reused without
        // clashing. The blocks run top to bottom exactly once, which fixes the field order as 0,
        // 1, ... 75, 252, 251.
        Mesg mesg = com.garmin.fit.m1_2.e;
        {
			final Profile.Type type = Profile.Type.RED_SHIFT_DISPLAY;
			// Fields 0, 1 and 2 share one profile type, so the general, current-activity and
			// during-sleep variants draw on the same named values. Fields 9 to 11 repeat this
			// pattern for red_shift_color.
			mesg.addField(new Field("red_shift_display", 0, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.RED_SHIFT_DISPLAY;
			mesg.addField(new Field("red_shift_display_current_activity", 1, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.RED_SHIFT_DISPLAY;
			mesg.addField(new Field("red_shift_display_during_sleep", 2, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SCREEN_BRIGHTNESS;
			mesg.addField(new Field("screen_brightness_night_vision", 3, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BACKLIGHT_TIMEOUT;
			// Stored in one byte as UINT8 but read through BACKLIGHT_TIMEOUT. Field 35 instead
			// pairs two-byte UINT16 storage with BACKLIGHT_TIMEOUT_16, so each profile type goes
			// with the width of its base type.
			mesg.addField(new Field("backlight_timeout_night_vision", 4, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			// The BOOL settings in this message use one-byte ENUM storage. The BOOL profile type,
			// not the base type, governs how that byte is interpreted.
			mesg.addField(new Field("touch_enabled_night_vision", 5, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("night_vision_do_not_disturb_enabled", 6, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BACKLIGHT_MODE;
			mesg.addField(new Field("backlight_mode_during_sleep", 7, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT16;
			mesg.addField(new Field("lume_mode_lux_cutoff", 8, Fit.BASE_TYPE_UINT16, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.RED_SHIFT_COLOR;
			mesg.addField(new Field("red_shift_color", 9, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.RED_SHIFT_COLOR;
			mesg.addField(new Field("red_shift_color_current_activity", 10, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.RED_SHIFT_COLOR;
			mesg.addField(new Field("red_shift_color_during_sleep", 11, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.TONE;
			// Fields 63 to 65 also use the TONE profile type despite names ending in _enabled, so
			// they are read as tone values and not as BOOL.
			mesg.addField(new Field("nap_timer_tone", 12, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("find_my_phone_alerts_enabled", 13, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.DO_NOT_DISTURB_SETTING;
			mesg.addField(new Field("do_not_disturb_red_shift", 14, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("garmin_share_enabled", 15, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.FLASHLIGHT_BRIGHTNESS;
			// This field and field 67 are UINT8 values read through FLASHLIGHT_BRIGHTNESS. The
			// strobe settings that follow use ENUM storage instead.
			mesg.addField(new Field("flashlight_brightness", 16, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.FLASHLIGHT_STROBE_MODE;
			mesg.addField(new Field("flashlight_strobe_mode", 17, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.FLASHLIGHT_STROBE_SPEED;
			mesg.addField(new Field("flashlight_strobe_speed", 18, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.FLASHLIGHT_STROBE_COLOR;
			mesg.addField(new Field("flashlight_strobe_color", 19, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT32;
			// The only field here with scale other than 1.0. Raw 32768 divided by 10430.38 is
			// about 3.1416 radians (half a turn), and raw 65536 is about 6.283, a full turn.
			mesg.addField(new Field("compass_target_angle", 20, Fit.BASE_TYPE_UINT32, 10430.38, 0, "radians", false, type));
		}
        {
			final Profile.Type type = Profile.Type.ZOOM_LEVEL;
			mesg.addField(new Field("map_zoom", 21, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_INPUT_UNITS;
			// Fields 22 and 23 store their unit choices as UINT8, whereas the later unit fields 43
			// to 51 use ENUM storage. Both are one byte, and each is read through its own profile
			// type.
			mesg.addField(new Field("ab_input_units", 22, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_WIND_UNITS;
			mesg.addField(new Field("ab_wind_units", 23, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("ab_auto_update", 24, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("ab_mv_temp_table_cal_enabled", 25, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.DISPLAY_FIELD_EXTENDED;
			// Needs two bytes because DISPLAY_FIELD_EXTENDED is paired here with UINT16 storage.
			mesg.addField(new Field("ab_cnfg_fld", 26, Fit.BASE_TYPE_UINT16, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.POSITION_ENHANCEMENT;
			mesg.addField(new Field("position_enhancement", 27, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("audio_muted", 28, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT8;
			// The volume fields 29 to 31, 60 and 62 are plain UINT8 numbers with scale 1.0 and no
			// units, so the stored byte is the value itself. FIT reserves 255 as the invalid
			// marker for UINT8, leaving 0 to 254.
			mesg.addField(new Field("voice_volume", 29, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT8;
			mesg.addField(new Field("media_volume", 30, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT8;
			mesg.addField(new Field("system_volume", 31, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.MAP_PROFILE_MODE;
			// map_mode is read through MAP_PROFILE_MODE, while field 33 just below is a plain
			// UINT8 number tied to no enum profile.
			mesg.addField(new Field("map_mode", 32, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT8;
			mesg.addField(new Field("map_activity_theme", 33, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("tap_to_wake", 34, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BACKLIGHT_TIMEOUT_16;
			// The two-byte counterpart of field 4, letting a timeout exceed what one byte can
			// hold.
			mesg.addField(new Field("backlight_timeout_16", 35, Fit.BASE_TYPE_UINT16, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("draw_popularity", 36, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("hybrid_map_enabled", 37, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.HYBRID_MAP_TYPE;
			// Field 38 is the hybrid map type that the sub-field on field 39 is keyed on, so it
			// must be added before the sub-field setup below runs.
			mesg.addField(new Field("hybrid_map_type", 38, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT16;
			// hybrid_map_id is the fortieth field added, after numbers 0 to 38, which is why
			// fields.get(39) on the next lines reaches it. Adding or removing a field earlier in
			// this block would make that index point at a different field.
			mesg.addField(new Field("hybrid_map_id", 39, Fit.BASE_TYPE_UINT16, 1.0, 0, "", false, type));
			// Sub-field mdb_map_type of the field just added, keyed on field 38 with value 0.
			mesg.fields.get(39).subFields.add(new SubField("mdb_map_type", Fit.BASE_TYPE_ENUM, 1.0, 0.0));
			// get(0) relies on mdb_map_type being the only, and so the first, sub-field added to
			// hybrid_map_id. Another sub-field added ahead of it would shift this index.
			mesg.fields.get(39).subFields.get(0).b(38, 0L);
		}
        {
			final Profile.Type type = Profile.Type.KEYBOARD_LANGUAGE;
			// Fields 40 and 42 share KEYBOARD_LANGUAGE, so the enabled list and the current choice
			// draw on the same language values.
			mesg.addField(new Field("keyboard_languages", 40, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("keyboard_language_selector_enabled", 41, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.KEYBOARD_LANGUAGE;
			mesg.addField(new Field("current_keyboard_language", 42, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_RANGE_UNITS;
			mesg.addField(new Field("ab_range_units", 43, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_MUZZLE_VELOCITY_UNITS;
			mesg.addField(new Field("ab_muzzle_velocity_units", 44, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_GUN_PARAMETER_UNITS;
			mesg.addField(new Field("ab_gun_parameter_units", 45, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_HOLD_PRECISION_UNITS;
			mesg.addField(new Field("ab_hold_precision_units", 46, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_BULLET_WEIGHT_UNITS;
			mesg.addField(new Field("ab_bullet_weight_units", 47, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_TEMPERATURE_UNITS;
			mesg.addField(new Field("ab_temperature_units", 48, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_PRESSURE_UNITS;
			mesg.addField(new Field("ab_pressure_units", 49, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_ALTITUDE_UNITS;
			mesg.addField(new Field("ab_altitude_units", 50, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_ENERGY_UNITS;
			mesg.addField(new Field("ab_energy_units", 51, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.AB_TARGET_TYPE;
			// Fields 43 to 52 are all one-byte ENUM values, each with a distinct profile type, so
			// a number valid for one unit kind need not mean the same in another.
			mesg.addField(new Field("ab_target_type", 52, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("ab_sight_on_condition", 53, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("ab_advanced", 54, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("five_hertz_recording_enabled", 55, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.PASSCODE_TYPE_BITS;
			// The only field in this message with UINT8Z storage. In the FIT standard this marks 0
			// as the invalid value, where plain UINT8 uses 255.
			mesg.addField(new Field("passcode_type_bits", 56, Fit.BASE_TYPE_UINT8Z, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.PASSCODE_LOCK_STATE;
			// The lock state is an ENUM read through PASSCODE_LOCK_STATE, separate from the bit
			// field above and from the on/off flag in field 58.
			mesg.addField(new Field("passcode_lock_state", 57, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("device_passcode_enabled", 58, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("sleep_ui_restriction_enabled", 59, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT8;
			mesg.addField(new Field("nap_timer_volume", 60, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("nap_timer_vibration", 61, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT8;
			mesg.addField(new Field("notification_volume", 62, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.TONE;
			mesg.addField(new Field("keyboard_tones_enabled", 63, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.TONE;
			mesg.addField(new Field("timer_change_tones_enabled", 64, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.TONE;
			mesg.addField(new Field("lap_tones_enabled", 65, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("virtual_partner_enabled", 66, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.FLASHLIGHT_BRIGHTNESS;
			mesg.addField(new Field("night_vision_flashlight_brightness", 67, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.SPOKEN_WATCH_FACE_MODE;
			mesg.addField(new Field("spoken_watch_face_mode", 68, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.VIBRATION_PATTERN;
			// Fields 69, 70, 71 and 75 all use VIBRATION_PATTERN, so calls, texts, apps and the
			// nap timer share one set of pattern values.
			mesg.addField(new Field("phone_notification_vibration_calls", 69, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.VIBRATION_PATTERN;
			mesg.addField(new Field("phone_notification_vibration_texts", 70, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.VIBRATION_PATTERN;
			mesg.addField(new Field("phone_notification_vibration_apps", 71, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.UINT16;
			// The only field here measured in seconds: a UINT16 at scale 1.0, so raw 300 means 300
			// seconds. FIT reserves 65535 as invalid, so the longest timeout is 65534 seconds.
			mesg.addField(new Field("passcode_lock_timeout", 72, Fit.BASE_TYPE_UINT16, 1.0, 0, "s", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BOOL;
			mesg.addField(new Field("nap_timer_quiet_start_enabled", 73, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.ALARM_AUDIO_PATTERN;
			mesg.addField(new Field("nap_timer_audio_pattern", 74, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.VIBRATION_PATTERN;
			mesg.addField(new Field("nap_timer_vibration_pattern", 75, Fit.BASE_TYPE_ENUM, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.CHECKSUM;
			// Checksum and pad are added last with numbers 252 and 251, so they sit after field 75
			// in the list even though their numbers run downward.
			mesg.addField(new Field("checksum", 252, Fit.BASE_TYPE_UINT8, 1.0, 0, "", false, type));
		}
        {
			final Profile.Type type = Profile.Type.BYTE;
			mesg.addField(new Field("pad", 251, Fit.BASE_TYPE_BYTE, 1.0, 0, "", false, type));
		}
    }

    public m1_2(final Mesg mesg) {
        // Passes the given Mesg to the parent constructor. The class adds no per-instance state of
        // its own.
        super(mesg);
    }

    // The int argument is not used.
    public m1_2(final Mesg mesg, int i) {
        super(mesg);
    }

}
