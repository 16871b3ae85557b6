package com.garmin.fit;

public final class T8_2 extends F4_2 {

    public static final F4_2 e;

    static {
        // Global number 102. The Z types below (UINT8Z, UINT16Z, UINT32Z) treat 0 as the invalid
        // value, unlike the plain unsigned types.
        e = new F4_2("vector_field_data", 102);
        e.e(new I2_2("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile$Type.DATE_TIME));
        e.e(new I2_2("device_index", 0, 2, 1.0, 0.0, "", false, Profile$Type.DEVICE_INDEX));
        e.e(new I2_2("version", 1, 132, 1.0, 0.0, "", false, Profile$Type.UINT16));
        e.e(new I2_2("serial_number", 2, 140, 1.0, 0.0, "", false, Profile$Type.UINT32Z));
        e.e(new I2_2("hardware_minor_version", 3, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        e.e(new I2_2("hardware_major_version", 4, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        e.e(new I2_2("product", 5, 7, 1.0, 0.0, "", false, Profile$Type.STRING));
        e.e(new I2_2("software_minor_version", 6, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        e.e(new I2_2("software_major_version", 7, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        e.e(new I2_2("software_development_version", 8, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        e.e(new I2_2("special", 9, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        e.e(new I2_2("customization", 10, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        e.e(new I2_2("control_bits", 11, 139, 1.0, 0.0, "", false, Profile$Type.UINT16Z));
        e.e(new I2_2("operating_time", 12, 140, 1.0, 0.0, "s", false, Profile$Type.UINT32Z));
        e.e(new I2_2("rf_on_time", 13, 140, 1.0, 0.0, "s", false, Profile$Type.UINT32Z));
        e.e(new I2_2("resets", 14, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        e.e(new I2_2("accel_on_time", 15, 140, 1.0, 0.0, "s", false, Profile$Type.UINT32Z));
        e.e(new I2_2("watchdog_resets", 16, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        e.e(new I2_2("hardware_resets", 17, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        // The value is raw/32 minus 273, so a raw 9600 reads as 300 - 273 = 27 C. max_temperature
        // uses the same pair.
        e.e(new I2_2("min_temperature", 18, 139, 32.0, 273.0, "C", false, Profile$Type.UINT16Z));
        e.e(new I2_2("max_temperature", 19, 139, 32.0, 273.0, "C", false, Profile$Type.UINT16Z));
        e.e(new I2_2("accel_sleep_time", 20, 140, 1.0, 0.0, "", false, Profile$Type.UINT32Z));
        e.e(new I2_2("clock_error_count", 21, 10, 1.0, 0.0, "", false, Profile$Type.UINT8Z));
        e.e(new I2_2("query_count", 22, 140, 1.0, 0.0, "", false, Profile$Type.UINT32Z));
        e.e(new I2_2("sample_count", 23, 140, 1.0, 0.0, "", false, Profile$Type.UINT32Z));
        e.e(new I2_2("query_fail_count", 24, 140, 1.0, 0.0, "", false, Profile$Type.UINT32Z));
        e.e(new I2_2("sample_fail_count", 25, 140, 1.0, 0.0, "", false, Profile$Type.UINT32Z));
        e.e(new I2_2("spindle_disconnect_count", 26, 139, 1.0, 0.0, "", false, Profile$Type.UINT16Z));
        e.e(new I2_2("spindle_consecutive_fail_count", 27, 139, 1.0, 0.0, "", false, Profile$Type.UINT16Z));
        e.e(new I2_2("spindle_on_time", 28, 140, 1.0, 0.0, "", false, Profile$Type.UINT32Z));
        e.e(new I2_2("spindle_off_time", 29, 140, 1.0, 0.0, "", false, Profile$Type.UINT32Z));
        e.e(new I2_2("cycle_count", 30, 139, 1.0, 0.0, "", false, Profile$Type.UINT16Z));
        // The scale is about 65536/360, so the full UINT16 range spans one turn. A raw 16384 reads
        // as about 90 degrees.
        e.e(new I2_2("install_angle", 31, 132, 182.04444, 0.0, "degrees", false, Profile$Type.UINT16));
        // Scale 65536 stores fractions of a metre, so a raw 11469 reads as about 0.175 m.
        e.e(new I2_2("crank_length", 32, 132, 65536.0, 0.0, "m", false, Profile$Type.UINT16));
        e.e(new I2_2("prev_reset_type", 33, 132, 1.0, 0.0, "", false, Profile$Type.UINT16));
        e.e(new I2_2("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile$Type.CHECKSUM));
        e.e(new I2_2("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile$Type.BYTE));
    }

    public T8_2(F4_2 mesg) {
        super(mesg);
    }

    /**
     * localNumber is not used.
     */
    public T8_2(F4_2 mesg, int localNumber) {
        super(mesg);
    }
}
