/*
 * Builds, once when the class loads, the definition of message "sdm_field_data" with number 36 in
 * the static e. It adds timestamp, device_index, version and a byte field data_1, attaches to
 * data_1 a list of components that cut its bytes into consecutive bit slices tagged with field
 * numbers 3 to 32, and then adds fields 3 to 39, checksum and pad. The slices let one packed
 * data_1 value stand for most of the later fields; the components reach data_1 by list position,
 * so the order of the calls before them is fixed. The constructors only pass an existing Mesg to
 * the parent.
 */
package com.garmin.fit;

public final class y6_2 extends Mesg {

    /**
     * Shared definition; Java completes the static block, components included, before outside code
     * can read e, so readers always see all 43 fields and the 33 slices.
     */
    public static final Mesg e;

    static {
        // Every addField call appends to this Mesg, and the component block depends on that: it
        // finds data_1 as fields.get(3), the fourth field added, not by name or number, so
        // inserting a field above data_1 would attach the slices to the wrong field.
        e = new Mesg("sdm_field_data", 36);
        // This timestamp carries the unit s with its DATE_TIME alias; no component targets its
        // number 253.
        e.addField(new Field(
            "timestamp",                      // Name
            253,                              // FieldNum
            134,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "s",                              // Units
            false,                            // Accumulate
            Profile.Type.DATE_TIME             // ProfileTypeAlias
        ));
        // device_index is one unsigned byte (code 2) read through the DEVICE_INDEX alias rather
        // than UINT8.
        e.addField(new Field(
            "device_index",                   // Name
            0,                                // FieldNum
            2,                                      // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.DEVICE_INDEX          // ProfileTypeAlias
        ));
        // version is field 1 and data_1 is field 2; no component targets either, since the slices
        // start at field 3.
        e.addField(new Field(
            "version",                        // Name
            1,                                // FieldNum
            132,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT16                // ProfileTypeAlias
        ));
        // data_1 has byte type code 13 and the BYTE alias, the same as pad; the slices attached
        // below consume 504 bits of it, which is 63 bytes.
        e.addField(new Field(
            "data_1",                         // Name
            2,                                // FieldNum
            13,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.BYTE                  // ProfileTypeAlias
        ));

        // Components packed into data_1 (fourth field added above)
        e.fields.get(3).components.add(new FieldComponent(3, false, 32,   1.0, 0.0));
        // In the FIT component scheme slices are read one after another in list order, so the
        // slice above takes bits 0 to 31 for field 3, serial_number, which is itself 32 bits, and
        // this one takes bits 32 to 35 for field 4.
        e.fields.get(3).components.add(new FieldComponent(4, false, 4,     1.0, 0.0));
        // Field 5 takes bits 36 to 39; like field 4 it is a UINT8Z field fed by only 4 bits, so
        // packed values run from 0 to 15.
        e.fields.get(3).components.add(new FieldComponent(5, false, 4,     1.0, 0.0));
        // Field 6, product, is a STRING field and appears three times in a row, so three
        // successive 8-bit slices, bits 40 to 63, all carry its number; each listing consumes its
        // own bits, which puts every later offset 16 bits further on than a single listing would.
        e.fields.get(3).components.add(new FieldComponent(6, false, 8,     1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(6, false, 8,     1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(6, false, 8,     1.0, 0.0));
        // Fields 7 and 8, the software minor and major versions, take 4 bits each at 64 to 71,
        // while field 9 after them gets a full byte at 72 to 79.
        e.fields.get(3).components.add(new FieldComponent(7, false, 4,     1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(8, false, 4,     1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(9, false, 8,     1.0, 0.0));
        // Fields 10 and 11 take one byte each, bits 80 to 95, matching their UINT8Z width.
        e.fields.get(3).components.add(new FieldComponent(10, false, 8, 1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(11, false, 8, 1.0, 0.0));
        // Field 12, control_bits, takes bits 96 to 111, the full 16 bits of its UINT16Z type.
        e.fields.get(3).components.add(new FieldComponent(12, false, 16, 1.0, 0.0));
        // Fields 13 to 15 get 24 bits each, bits 112 to 183, though they are declared UINT32Z, so
        // packed values stay below 16777216; a raw slice of 3600 still reads as 3600 s.
        e.fields.get(3).components.add(new FieldComponent(13, false, 24, 1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(14, false, 24, 1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(15, false, 24, 1.0, 0.0));
        // Field 16, resets, takes one byte at 184 to 191.
        e.fields.get(3).components.add(new FieldComponent(16, false, 8, 1.0, 0.0));
        // Field 17, distance, takes 24 bits at 192 to 215, so a packed distance tops out at
        // 16777215 m.
        e.fields.get(3).components.add(new FieldComponent(17, false, 24, 1.0, 0.0));
        // Field 18, strides, gets the full 32 bits at 216 to 247, unlike its 24-bit neighbours 17
        // and 19.
        e.fields.get(3).components.add(new FieldComponent(18, false, 32, 1.0, 0.0));
        // Field 19, accel_on_time, takes 24 bits at 248 to 271; fields 20 and 21 then take a byte
        // each at 272 to 287.
        e.fields.get(3).components.add(new FieldComponent(19, false, 24, 1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(20, false, 8, 1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(21, false, 8, 1.0, 0.0));
        // Field 22, session_flags, takes bits 288 to 319, its full 32-bit width, so the flags come
        // through whole.
        e.fields.get(3).components.add(new FieldComponent(22, false, 32, 1.0, 0.0));
        // Fields 23 and 24 repeat the scale 32 and offset 273 of the temperature fields they
        // target and take bits 320 to 351; a raw slice of 9600 gives 9600 / 32 - 273 = 27 C.
        e.fields.get(3).components.add(new FieldComponent(23, false, 16, 32.0, 273.0));
        e.fields.get(3).components.add(new FieldComponent(24, false, 16, 32.0, 273.0));
        // Fields 25 and 26 take 16 bits each at 352 to 383, their full UINT16Z width.
        e.fields.get(3).components.add(new FieldComponent(25, false, 16, 1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(26, false, 16, 1.0, 0.0));
        // Field 27, accel_sleep_time, is listed twice with 24 bits each, so two slices, bits 384
        // to 407 and 408 to 431, both carry its number.
        e.fields.get(3).components.add(new FieldComponent(27, false, 24, 1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(27, false, 24, 1.0, 0.0));
        // Field 28, clock_error_count, takes one byte at 432 to 439.
        e.fields.get(3).components.add(new FieldComponent(28, false, 8, 1.0, 0.0));
        // Fields 29 to 32, the four csm model values, take 16 bits each from bit 440 on.
        e.fields.get(3).components.add(new FieldComponent(29, false, 16, 1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(30, false, 16, 1.0, 0.0));
        e.fields.get(3).components.add(new FieldComponent(31, false, 16, 1.0, 0.0));
        // This last slice covers bits 488 to 503, so the 33 components span 504 bits, 63 bytes,
        // and fields 33 to 39 added further down get no slice.
        e.fields.get(3).components.add(new FieldComponent(32, false, 16, 1.0, 0.0));

        // From here the fields go in ascending number from 3, the numbers the components above
        // already refer to; serial_number is an unsigned 32-bit value with the Z alias, code 140.
        e.addField(new Field(
            "serial_number",                  // Name
            3,                                // FieldNum
            140,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT32Z               // ProfileTypeAlias
        ));
        // Throughout this message code 10 comes with UINT8Z, 139 with UINT16Z and 140 with
        // UINT32Z, except session_flags, which keeps 140 under its own alias.
        e.addField(new Field(
            "hardware_minor_version",         // Name
            4,                                // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "hardware_major_version",         // Name
            5,                                // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        // product is the only string field, type code 7; its three component slices above are
        // single bytes each.
        e.addField(new Field(
            "product",                        // Name
            6,                                // FieldNum
            7,                                      // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.STRING                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "software_minor_version",         // Name
            7,                                // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "software_major_version",         // Name
            8,                                // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "software_development_version",   // Name
            9,                                // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "special",                        // Name
            10,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "customization",                  // Name
            11,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        // control_bits is an unscaled UINT16Z value with no units; its bits are not broken out
        // further in this class.
        e.addField(new Field(
            "control_bits",                   // Name
            12,                               // FieldNum
            139,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT16Z               // ProfileTypeAlias
        ));
        // operating_time, rf_on_time and stride_time are unscaled UINT32Z values in s, so a raw
        // 86400 reads as 86400 s, one day.
        e.addField(new Field(
            "operating_time",                 // Name
            13,                               // FieldNum
            140,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "s",                              // Units
            false,                            // Accumulate
            Profile.Type.UINT32Z               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "rf_on_time",                     // Name
            14,                               // FieldNum
            140,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "s",                              // Units
            false,                            // Accumulate
            Profile.Type.UINT32Z               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "stride_time",                    // Name
            15,                               // FieldNum
            140,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "s",                              // Units
            false,                            // Accumulate
            Profile.Type.UINT32Z               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "resets",                         // Name
            16,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        // distance in m and strides in strides are both unscaled UINT32Z values; a raw 4200 reads
        // as 4200 m.
        e.addField(new Field(
            "distance",                       // Name
            17,                               // FieldNum
            140,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "m",                              // Units
            false,                            // Accumulate
            Profile.Type.UINT32Z               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "strides",                        // Name
            18,                               // FieldNum
            140,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "strides",                        // Units
            false,                            // Accumulate
            Profile.Type.UINT32Z               // ProfileTypeAlias
        ));
        // accel_on_time is in s, yet accel_sleep_time (27) further down has no units, although
        // both are unscaled UINT32Z.
        e.addField(new Field(
            "accel_on_time",                  // Name
            19,                               // FieldNum
            140,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "s",                              // Units
            false,                            // Accumulate
            Profile.Type.UINT32Z               // ProfileTypeAlias
        ));
        // watchdog_resets and hardware_resets are single UINT8Z counts, each fed by one byte slice
        // of data_1.
        e.addField(new Field(
            "watchdog_resets",                // Name
            20,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "hardware_resets",                // Name
            21,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        // session_flags pairs code 140 with the SDM_SESSION_FLAGS alias, so its 32 bits are read
        // through that profile type.
        e.addField(new Field(
            "session_flags",                  // Name
            22,                               // FieldNum
            140,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.SDM_SESSION_FLAGS     // ProfileTypeAlias
        ));
        // Both temperature fields use scale 32 and offset 273, so each raw step is 1/32 of a
        // degree: under raw / scale - offset a raw 8736 gives 273 - 273 = 0 C and 9632 gives 28 C.
        e.addField(new Field(
            "min_temperature",                // Name
            23,                               // FieldNum
            139,                                    // Type
            32.0,                             // Scale
            273.0,                            // Offset
            "C",                              // Units
            false,                            // Accumulate
            Profile.Type.UINT16Z               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "max_temperature",                // Name
            24,                               // FieldNum
            139,                                    // Type
            32.0,                             // Scale
            273.0,                            // Offset
            "C",                              // Units
            false,                            // Accumulate
            Profile.Type.UINT16Z               // ProfileTypeAlias
        ));
        // sd_errors and sd_out_of_phase are unscaled UINT16Z counts, the second in strides like
        // field 18.
        e.addField(new Field(
            "sd_errors",                      // Name
            25,                               // FieldNum
            139,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT16Z               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "sd_out_of_phase",                // Name
            26,                               // FieldNum
            139,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "strides",                        // Units
            false,                            // Accumulate
            Profile.Type.UINT16Z               // ProfileTypeAlias
        ));
        // accel_sleep_time is the field whose number appears in two slices of data_1.
        e.addField(new Field(
            "accel_sleep_time",               // Name
            27,                               // FieldNum
            140,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT32Z               // ProfileTypeAlias
        ));
        // clock_error_count is the last one-byte field that data_1 feeds.
        e.addField(new Field(
            "clock_error_count",              // Name
            28,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        // The four csm model fields, 29 to 32, are unscaled UINT16Z values without units, each
        // filled from a 16-bit slice.
        e.addField(new Field(
            "csm_run_model_cadence",          // Name
            29,                               // FieldNum
            139,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT16Z               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "csm_run_model_speed",            // Name
            30,                               // FieldNum
            139,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT16Z               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "csm_walk_model_cadence",         // Name
            31,                               // FieldNum
            139,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT16Z               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "csm_walk_model_speed",           // Name
            32,                               // FieldNum
            139,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT16Z               // ProfileTypeAlias
        ));
        // No slice of data_1 carries numbers 33 to 39, so memory_access_errors and the fields
        // after it get no value from data_1.
        e.addField(new Field(
            "memory_access_errors",           // Name
            33,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        // last_error_location and last_error_code drop the Z types: code 132 with UINT16 and code
        // 2 with UINT8.
        e.addField(new Field(
            "last_error_location",            // Name
            34,                               // FieldNum
            132,                                    // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT16                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "last_error_code",                // Name
            35,                               // FieldNum
            2,                                      // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8                 // ProfileTypeAlias
        ));
        // fs_formats through svs_resets return to single UINT8Z counts, code 10.
        e.addField(new Field(
            "fs_formats",                     // Name
            36,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "file_size_adjustments",          // Name
            37,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "ant_queue_overflows",            // Name
            38,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        e.addField(new Field(
            "svs_resets",                     // Name
            39,                               // FieldNum
            10,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.UINT8Z                // ProfileTypeAlias
        ));
        // Checksum and pad close the list at indexes 41 and 42.
        e.addField(new Field(
            "checksum",                       // Name
            252,                              // FieldNum
            2,                                      // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.CHECKSUM              // ProfileTypeAlias
        ));
        e.addField(new Field(
            "pad",                            // Name
            251,                              // FieldNum
            13,                                     // Type
            1.0,                              // Scale
            0.0,                              // Offset
            "",                               // Units
            false,                            // Accumulate
            Profile.Type.BYTE                  // ProfileTypeAlias
        ));
    }

    /**
     * Passes mesg to the Mesg constructor and adds nothing; e and its components are not consulted
     * here.
     */
    public y6_2(Mesg mesg) {
        super(mesg);
    }

    /**
     * Same single super(mesg) call as the constructor above.
     */
    public y6_2(Mesg mesg, int developerDataIndex) {
        super(mesg);
    }
}
