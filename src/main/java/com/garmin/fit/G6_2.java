/*
 * Defines the sensor_profile message layout (message number 147) once, at class load, in the
 * static Mesg e, and lets an instance read three enumerated fields from a wrapped Mesg. The static
 * block adds each Field in order, so a field's position in e.fields is the order it was added, not
 * its field number. It then attaches subfields by that position, and the subfields are selected by
 * another field's value. The getters v, t and u each fetch a raw short by field number and turn it
 * into an enum constant.
 */
package com.garmin.fit;

public final class G6_2 extends Mesg {

    /**
     * Shared template built once by the static block below. Later blocks index into its fields
     * list by position, so fields must keep the order they are added in.
     */
    public static final Mesg e;

    static {
        // sensor_profile
        e = new Mesg("sensor_profile", 147);
        // Added first, so message_index sits at list position 0 despite field number 254. Through
        // rear_gear (number 20), each field's position is its number plus one.
        e.addField(new Field("message_index", 254, 132, 1, 0, "", false, Profile.Type.MESSAGE_INDEX));
        e.addField(new Field("ant_channel_id", 0, 140, 1, 0, "", false, Profile.Type.ANT_CHANNEL_ID));
        e.addField(new Field("ant_channel_type", 1, 2, 1, 0, "", false, Profile.Type.ANT_CHANNEL_TYPE));
        e.addField(new Field("name", 2, 7, 1, 0, "", false, Profile.Type.STRING));
        e.addField(new Field("enabled", 3, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("log", 4, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("auto_crank_length", 5, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("auto_wheel_cal", 6, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("auto_power_zero", 7, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("speed_source", 8, 0, 1, 0, "", false, Profile.Type.BOOL));
        // Per the FIT convention, the stored value is raw divided by scale minus offset, so a raw
        // 100 gives 100 / 2 - (-110) = 160 mm.
        e.addField(new Field("crank_length", 9, 2, 2, -110, "mm", false, Profile.Type.UINT8));
        // Scale 1000 turns a raw 2096 into 2.096 m; auto_wheelsize below uses the same scaling.
        e.addField(new Field("custom_wheelsize", 10, 132, 1000, 0, "m", false, Profile.Type.UINT16));
        e.addField(new Field("cal_factor", 11, 132, 10, 0, "%", false, Profile.Type.UINT16));
        e.addField(new Field("odometer_rollover", 12, 2, 1, 0, "", false, Profile.Type.UINT8));
        // Scale 100 means a raw 12345 reads as 123.45 m.
        e.addField(new Field("odometer", 13, 134, 100, 0, "m", false, Profile.Type.UINT32));
        e.addField(new Field("virb_recording_mode", 14, 2, 1, 0, "", false, Profile.Type.VIDEO_RECORDING_MODE));
        e.addField(new Field("remote_action_press", 15, 2, 1, 0, "", false, Profile.Type.REMOTE_ACTION));
        e.addField(new Field("remote_action_press_hold", 16, 2, 1, 0, "", false, Profile.Type.REMOTE_ACTION));
        e.addField(new Field("front_gear_num", 17, 10, 1, 0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("front_gear", 18, 10, 1, 0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("rear_gear_num", 19, 10, 1, 0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("rear_gear", 20, 10, 1, 0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("auto_wheelsize", 21, 132, 1000, 0, "m", false, Profile.Type.UINT16));
        // Numbers 22 and 23 are skipped, so from this field onward the list position is the field
        // number minus one. For example, product (35) sits at position 34.
        e.addField(new Field("auto_sdm_cal", 24, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("gear_ratio", 25, 132, 100, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("bike_weight", 26, 132, 10, 0, "kg", false, Profile.Type.UINT16));
        e.addField(new Field("remote_action_double_press", 27, 2, 1, 0, "", false, Profile.Type.REMOTE_ACTION));
        e.addField(new Field("remote_action_buttons_press", 28, 2, 1, 0, "", false, Profile.Type.REMOTE_ACTION));
        e.addField(new Field("remote_action_buttons_press_hold", 29, 2, 1, 0, "", false, Profile.Type.REMOTE_ACTION));
        e.addField(new Field("remote_action_buttons_double_press", 30, 2, 1, 0, "", false, Profile.Type.REMOTE_ACTION));
        e.addField(new Field("peak_power_phase_percentage", 31, 2, 1, 0, "%", false, Profile.Type.UINT8));
        e.addField(new Field("part_number", 32, 132, 1, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("manufacturer", 33, 132, 1, 0, "", false, Profile.Type.MANUFACTURER));
        e.addField(new Field("software_version", 34, 132, 100, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("product", 35, 132, 1, 0, "", false, Profile.Type.UINT16));
            // get(34) is a list position, and it picks the product field just added. The first
            // argument of addMap is a field number, 33, which is manufacturer, so this subfield
            // applies when manufacturer holds 263.
            e.fields.get(34).subFields.add(new SubField("favero_product", 132, 1, 0));
            e.fields.get(34).subFields.get(0).addMap(33, 263);
                // Becomes subfield index 1 of product, and it is chosen when manufacturer matches
                // any of the four values mapped next. Adding a subfield before it would shift the
                // get(1) calls that follow.
                e.fields.get(34).subFields.add(new SubField("garmin_product", 132, 1, 0));
            e.fields.get(34).subFields.get(1).addMap(33, 1);
            e.fields.get(34).subFields.get(1).addMap(33, 15);
            e.fields.get(34).subFields.get(1).addMap(33, 13);
            e.fields.get(34).subFields.get(1).addMap(33, 89);
        e.addField(new Field("bike_light_network_config", 36, 0, 1, 0, "", false, Profile.Type.BIKE_LIGHT_NETWORK_CONFIG_TYPE));
        e.addField(new Field("bike_light_type", 37, 0, 1, 0, "", false, Profile.Type.BIKE_LIGHT_LIGHT_TYPE));
        e.addField(new Field("bike_light_beam", 38, 0, 1, 0, "", false, Profile.Type.BIKE_LIGHT_BEAM_TYPE));
        e.addField(new Field("bike_light_mode", 39, 0, 1, 0, "", false, Profile.Type.BIKE_LIGHT_MODE_TYPE));
        e.addField(new Field("bike_light_settings", 40, 139, 1, 0, "", false, Profile.Type.BIKE_LIGHT_SETTINGS_BITS));
        e.addField(new Field("bike_light_beam_focus", 41, 2, 1, 0, "%", false, Profile.Type.UINT8));
        e.addField(new Field("te_ps_enabled", 42, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("cycling_dynamics_enabled", 43, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("hrm_capabilities_supported", 44, 10, 1, 0, "", false, Profile.Type.HRM_CAPABILITY_BITS));
            // Position 43 is hrm_capabilities_supported (number 44), the field just added. Its
            // single subfield is keyed on manufacturer (number 33) with three values.
            e.fields.get(43).subFields.add(new SubField("garmin_hrm_capabilities_supported", 10, 1, 0));
            e.fields.get(43).subFields.get(0).addMap(33, 1);
            e.fields.get(43).subFields.get(0).addMap(33, 15);
            e.fields.get(43).subFields.get(0).addMap(33, 13);
        e.addField(new Field("advanced_speed_source", 45, 0, 1, 0, "", false, Profile.Type.SENSOR_SOURCE_USAGE));
        e.addField(new Field("advanced_distance_source", 46, 0, 1, 0, "", false, Profile.Type.SENSOR_SOURCE_USAGE));
        e.addField(new Field("bike_light_radar_capable", 47, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("power_calibration_prompt", 48, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("bike_light_beam_intensity", 49, 2, 1, 0, "%", false, Profile.Type.UINT8));
        e.addField(new Field("ble_address", 50, 2, 1, 0, "", false, Profile.Type.UINT8));
        e.addField(new Field("sensor_tech", 51, 0, 1, 0, "", false, Profile.Type.SENSOR_TECH_TYPE));
        e.addField(new Field("sensor_type", 52, 0, 1, 0, "", false, Profile.Type.WIRELESS_SENSOR_TYPE));
        e.addField(new Field("ble_addr_type", 53, 2, 1, 0, "", false, Profile.Type.UINT8));
        e.addField(new Field("shimano_di2_tone_frequency", 54, 0, 1, 0, "", false, Profile.Type.TONE_FREQUENCY));
        e.addField(new Field("chain_weight", 55, 132, 1, 0, "g", false, Profile.Type.UINT16));
        e.addField(new Field("chain_length", 56, 132, 1, 0, "mm", false, Profile.Type.UINT16));
        e.addField(new Field("span_length", 57, 132, 1, 0, "mm", false, Profile.Type.UINT16));
        e.addField(new Field("location", 58, 0, 1, 0, "", false, Profile.Type.SENSOR_LOCATION));
        e.addField(new Field("exd_product_type", 59, 2, 1, 0, "", false, Profile.Type.UINT8));
        e.addField(new Field("auto_set_front_gears", 60, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("auto_set_rear_gears", 61, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("hr_beat_event_type", 62, 2, 1, 0, "", false, Profile.Type.UINT8));
        e.addField(new Field("club_type", 63, 0, 1, 0, "", false, Profile.Type.GOLF_CLUB));
        e.addField(new Field("club_id_upper", 64, 134, 1, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("club_id_lower", 65, 134, 1, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("rider_weight", 66, 132, 100, 0, "kg", false, Profile.Type.UINT16));
        e.addField(new Field("rider_height", 67, 132, 10, 0, "mm", false, Profile.Type.UINT16));
        e.addField(new Field("auto_sensor_config", 68, 0, 1, 0, "", false, Profile.Type.BOOL));
        // Scale 1000 turns a raw 350 into 0.35 m^2.
        e.addField(new Field("cda", 69, 132, 1000, 0, "m^2", false, Profile.Type.UINT16));
        // Holds a DATE_TIME count in seconds; scale 1 and offset 0 leave the raw count unchanged.
        e.addField(new Field("maintenance_date", 70, 134, 1, 0, "s", false, Profile.Type.DATE_TIME));
        e.addField(new Field("maintenance_alert", 71, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("transition_time_offset", 72, 2, 1, 0, "s", false, Profile.Type.UINT8));
        e.addField(new Field("supported_sensor_tech", 73, 139, 1, 0, "", false, Profile.Type.SENSOR_TECH_BITS));
        e.addField(new Field("pressure_units", 74, 0, 1, 0, "", false, Profile.Type.PRESSURE_MEASURE));
        e.addField(new Field("rated_pressure", 75, 132, 1, 0, "", false, Profile.Type.UINT16));
            // Here 74 plays two roles. In get(74) it is the list position of rated_pressure
            // (number 75). In addMap(74, ...) it is the field number of pressure_units, whose
            // value 0 or 2 selects the psi or bar subfield.
            e.fields.get(74).subFields.add(new SubField("rated_pressure_psi", 132, 1, 0));
            e.fields.get(74).subFields.get(0).addMap(74, 0);
            e.fields.get(74).subFields.add(new SubField("rated_pressure_bar", 132, 1, 0));
            e.fields.get(74).subFields.get(1).addMap(74, 2);
        e.addField(new Field("reserve_pressure", 76, 132, 1, 0, "", false, Profile.Type.UINT16));
            // Position 75 is reserve_pressure (number 76), and pressure_units (number 74) again
            // chooses between the two subfields.
            e.fields.get(75).subFields.add(new SubField("reserve_pressure_psi", 132, 1, 0));
            e.fields.get(75).subFields.get(0).addMap(74, 0);
            e.fields.get(75).subFields.add(new SubField("reserve_pressure_bar", 132, 1, 0));
            e.fields.get(75).subFields.get(1).addMap(74, 2);
        e.addField(new Field("volume", 77, 132, 1, 0, "", false, Profile.Type.UINT16));
            // Unlike the pressure subfields, these use scale 10, so a raw 123 reads as 12.3 in
            // whichever unit pressure_units selects.
            e.fields.get(76).subFields.add(new SubField("volume_cuft", 132, 10, 0));
            e.fields.get(76).subFields.get(0).addMap(74, 0);
            e.fields.get(76).subFields.add(new SubField("volume_l", 132, 10, 0));
            e.fields.get(76).subFields.get(1).addMap(74, 2);
        e.addField(new Field("used_for_gas_rate", 78, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("exd_auto_scroll", 79, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("exd_brightness", 80, 0, 1, 0, "", false, Profile.Type.EXD_BRIGHTNESS_TYPE));
        e.addField(new Field("exd_operational_mode", 81, 0, 1, 0, "", false, Profile.Type.EXD_OPERATIONAL_MODE_TYPE));
        e.addField(new Field("bike_light_camera_capable", 82, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("video_resolution", 83, 2, 1, 0, "", false, Profile.Type.VIDEO_RESOLUTION));
        e.addField(new Field("audio_recording_mode", 84, 2, 1, 0, "", false, Profile.Type.AUDIO_RECORDING_MODE));
        e.addField(new Field("sdm_hrm_treadmill_cal_factor", 85, 132, 100, 0, "%", false, Profile.Type.UINT16));
        e.addField(new Field("auto_sdm_hrm_cal", 86, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("bike_radar_mfg_id_pending", 87, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("original_club_type", 88, 0, 1, 0, "", false, Profile.Type.GOLF_CLUB));
        e.addField(new Field("transmission_power", 89, 2, 1, 0, "", false, Profile.Type.UINT8));
        e.addField(new Field("renrilio_version", 90, 10, 1, 0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("public_name", 91, 7, 1, 0, "", false, Profile.Type.STRING));
        e.addField(new Field("eis_mode", 92, 0, 1, 0, "", false, Profile.Type.EIS_MODE));
        e.addField(new Field("app_uuid", 93, 2, 1, 0, "", false, Profile.Type.UINT8));
        e.addField(new Field("running_step_speed_loss_support", 94, 0, 1, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("power_calibration_prompt_ext", 95, 0, 1, 0, "", false, Profile.Type.POWER_CALIBRATION_PROMPT));
        e.addField(new Field("pedal_iq_support", 96, 0, 1, 0, "", false, Profile.Type.BOOL));
        // checksum and pad come last, with numbers 252 and 251. Appending new fields after them
        // keeps every position used above unchanged.
        e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
    }

    /**
     * Gives mesg to the Mesg constructor; the getters below read whatever fields that leaves on
     * this object.
     */
    public G6_2(Mesg mesg) {
        super(mesg);
    }

	/**
	 * Get sensor_type field
     * 
	 *
	 * @returns sensor_type
	 */
	public final WirelessSensorType v() {
 		// Looks up by field number 52 (sensor_type), not list position. It returns null when the
 		// field is absent and INVALID when the number matches no constant.
 		Short value = getFieldShortValue(52);
        if (value == null) {
            return null;
        }
        // Linear scan: the first constant whose value equals the raw short wins. For example, a
        // raw value equal to some constant's value returns that constant, and anything else falls
        // through to INVALID.
        for (WirelessSensorType type : WirelessSensorType.values()) {
            if (value == type.value) {
                return type;
            }
        }
        return WirelessSensorType.INVALID;
	}

	/**
	 * Get sensor_location field
     * 
	 *
	 * @returns sensor_location
	 */
	public final SensorLocation t() {
 		// Field number 58 is the field named "location" in the static block, even though the
 		// comment above calls it sensor_location. It also returns null when absent and INVALID on
 		// no match.
 		Short value = getFieldShortValue(58);
        if (value == null) {
            return null;
        }
        for (SensorLocation type : SensorLocation.values()) {
            if (value == type.value) {
                return type;
            }
        }
        return SensorLocation.INVALID;
	}

	/**
	 * Get pressure_units field
     * 
	 *
	 * @returns pressure_units
	 */
	public final PressureMeasure u() {
        // Field number 74 is the value that the rated_pressure, reserve_pressure and volume
        // subfields key on, so this getter reports which of their paired subfields applies.
        Short value = getFieldShortValue(74); 
        if (value == null)  {
            return null; 
        }  

        for (PressureMeasure pressureMeasure : PressureMeasure.values()) {
            if (value == pressureMeasure.value) {
                return pressureMeasure;
            }  
        }  

        return PressureMeasure.INVALID;
	}

    public G6_2(Mesg mesg, int i) {
        super(mesg);
    }
}
