/*
 * Builds the static vector_field_data template, number 102: a timestamp, 34 fields numbered 0 to
 * 33, then checksum and pad, appended in that order. Most fields use Z-suffixed profile types. A
 * few fields carry a scale and offset that turn raw integers into degrees, metres or Celsius. The
 * constructors forward an existing Mesg to Mesg.
 */
package com.garmin.fit;

public final class T8_2 extends Mesg {

    public static final Mesg e;

    static {
        e = new Mesg("vector_field_data", 102);
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        e.addField(new Field("device_index", 0, 2, 1.0, 0.0, "", false, Profile.Type.DEVICE_INDEX));
        e.addField(new Field("version", 1, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        // The Z-suffixed types pair with codes 140, 10 and 139 by width, while the plain UINT16
        // fields further down use 132.
        e.addField(new Field("serial_number", 2, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
        e.addField(new Field("hardware_minor_version", 3, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("hardware_major_version", 4, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        // product is the only STRING field here, with code 7.
        e.addField(new Field("product", 5, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        e.addField(new Field("software_minor_version", 6, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("software_major_version", 7, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("software_development_version", 8, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("special", 9, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("customization", 10, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("control_bits", 11, 139, 1.0, 0.0, "", false, Profile.Type.UINT16Z));
        // operating_time, rf_on_time and accel_on_time carry unit s at scale 1. accel_sleep_time
        // and the spindle times carry no unit.
        e.addField(new Field("operating_time", 12, 140, 1.0, 0.0, "s", false, Profile.Type.UINT32Z));
        e.addField(new Field("rf_on_time", 13, 140, 1.0, 0.0, "s", false, Profile.Type.UINT32Z));
        e.addField(new Field("resets", 14, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("accel_on_time", 15, 140, 1.0, 0.0, "s", false, Profile.Type.UINT32Z));
        e.addField(new Field("watchdog_resets", 16, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("hardware_resets", 17, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        // Scale 32 and offset 273: under FIT's raw / scale - offset rule, a raw 9600 reads as 300
        // - 273 = 27 C, and max_temperature converts the same way.
        e.addField(new Field("min_temperature", 18, 139, 32.0, 273.0, "C", false, Profile.Type.UINT16Z));
        e.addField(new Field("max_temperature", 19, 139, 32.0, 273.0, "C", false, Profile.Type.UINT16Z));
        e.addField(new Field("accel_sleep_time", 20, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
        e.addField(new Field("clock_error_count", 21, 10, 1.0, 0.0, "", false, Profile.Type.UINT8Z));
        e.addField(new Field("query_count", 22, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
        e.addField(new Field("sample_count", 23, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
        e.addField(new Field("query_fail_count", 24, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
        e.addField(new Field("sample_fail_count", 25, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
        e.addField(new Field("spindle_disconnect_count", 26, 139, 1.0, 0.0, "", false, Profile.Type.UINT16Z));
        e.addField(new Field("spindle_consecutive_fail_count", 27, 139, 1.0, 0.0, "", false, Profile.Type.UINT16Z));
        e.addField(new Field("spindle_on_time", 28, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
        e.addField(new Field("spindle_off_time", 29, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
        e.addField(new Field("cycle_count", 30, 139, 1.0, 0.0, "", false, Profile.Type.UINT16Z));
        // 65536 / 182.04444 is about 360, so the 16-bit range spans one full turn: a raw 16384
        // reads as about 90 degrees.
        e.addField(new Field("install_angle", 31, 132, 182.04444, 0.0, "degrees", false, Profile.Type.UINT16));
        // Scale 65536 gives metres in steps of 1/65536: a raw 11469 reads as about 0.175 m.
        e.addField(new Field("crank_length", 32, 132, 65536.0, 0.0, "m", false, Profile.Type.UINT16));
        e.addField(new Field("prev_reset_type", 33, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        e.addField(new Field("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    /**
     * The constructors take their fields from mesg; the static template e is not read here.
     */
    public T8_2(Mesg mesg) {
        super(mesg);
    }

    public T8_2(Mesg mesg, int localNumber) {
        super(mesg);
    }
}
