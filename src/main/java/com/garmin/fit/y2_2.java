/*
 * Builds, once when the class loads, the field layout for message "fbt_lha_daily_data" with number
 * 384 and keeps it in the static e. Each addField call appends one Field described by name, field
 * number, base type code, scale, offset, units, an accumulate flag and a profile type alias, so
 * the list order is the call order: message_index and timestamp first, fields 0 to 25 in ascending
 * number, then checksum and pad. The two constructors only pass an existing Mesg to the parent and
 * never touch e.
 */
package com.garmin.fit;

public final class y2_2 extends Mesg {

    /**
     * Shared by every user of the class; Java runs the static block before any outside code can
     * read e, so callers always see the full field list, and since nothing here copies it, a
     * change made through e is seen by all of them.
     */
    public static final Mesg e;

    static {
        // Every later addField call appends to this one object, so a field's position in the list
        // comes from where its call sits below, not from its field number; here number 254 lands
        // first and 252 near the end.
        e = new Mesg("fbt_lha_daily_data", 384);
        // Type code 132 is the same one the UINT16 fields further down use, but the MESSAGE_INDEX
        // alias marks this value as a message index rather than a plain number.
        e.addField(new Field(
            "message_index",            // Name
            254,                        // FieldNum
            132,                        // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.MESSAGE_INDEX  // ProfileTypeAlias
        ));
        // Code 134 pairs with DATE_TIME here and with LOCAL_DATE_TIME and UINT32 further down, so
        // the code alone does not separate a time from a count; only the alias does.
        e.addField(new Field(
            "timestamp",                // Name
            253,                        // FieldNum
            134,                        // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.DATE_TIME      // ProfileTypeAlias
        ));
        // Fields 0 and 1 are both unsigned bytes (code 2) with scale 1.0 and offset 0.0, so a raw
        // 55 stays 55, in bpm for the first and percent for the second.
        e.addField(new Field(
            "minimal_hr_daily_estimate",// Name
            0,                          // FieldNum
            2,                          // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "bpm",                      // Units
            false,                      // Accumulate
            Profile.Type.UINT8          // ProfileTypeAlias
        ));
        e.addField(new Field(
            "minimal_hr_daily_estimate_reliability", // Name
            1,                          // FieldNum
            2,                          // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "%",                        // Units
            false,                      // Accumulate
            Profile.Type.UINT8          // ProfileTypeAlias
        ));
        e.addField(new Field(
            "sleep_score",              // Name
            2,                          // FieldNum
            2,                          // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.UINT8          // ProfileTypeAlias
        ));
        // Field 24, sleep_awake_duration, repeats this exact layout: code 132, UINT16, minutes, no
        // scaling.
        e.addField(new Field(
            "awake_duration",           // Name
            3,                          // FieldNum
            132,                        // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "minutes",                  // Units
            false,                      // Accumulate
            Profile.Type.UINT16         // ProfileTypeAlias
        ));
        // Code 1 with SINT8 is a signed byte, unlike the code 2 fields above, so negative averages
        // can be stored; fields 19, 20, 23 and 25 use the same pair.
        e.addField(new Field(
            "relax_stress_intensity_average_awake",   // Name
            4,                          // FieldNum
            1,                          // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.SINT8          // ProfileTypeAlias
        ));
        // Fields 5 to 7 put scale 65536 on a signed 32-bit value, so under the raw / scale -
        // offset rule a raw 98304 reads as 1.5 and a raw -65536 as -1.0; the low 16 bits hold the
        // fraction.
        e.addField(new Field(
            "state_recovery_duration_awake", // Name
            5,                          // FieldNum
            133,                        // Type
            65536.0,                    // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.SINT32         // ProfileTypeAlias
        ));
        e.addField(new Field(
            "state_stress_duration_awake",  // Name
            6,                          // FieldNum
            133,                        // Type
            65536.0,                    // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.SINT32         // ProfileTypeAlias
        ));
        e.addField(new Field(
            "rmssd_average_sleep",      // Name
            7,                          // FieldNum
            133,                        // Type
            65536.0,                    // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.SINT32         // ProfileTypeAlias
        ));
        // From here the calls put name and number on one line and drop the labels; the arguments
        // keep the same order as the labelled calls above.
        e.addField(new Field(
            "local_timestamp", 8,
            134,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.LOCAL_DATE_TIME
        ));
        // Sleep begin and end each come as a DATE_TIME field (9 and 11) followed by a signed
        // 16-bit field in minutes (10 and 12), all unscaled.
        e.addField(new Field(
            "sleep_begin_time_utc", 9,
            134,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.DATE_TIME
        ));
        e.addField(new Field(
            "sleep_begin_time_timezone_offset", 10,
            131,
            1.0,
            0.0,
            "minutes",
            false,
            Profile.Type.SINT16
        ));
        e.addField(new Field(
            "sleep_end_time_utc", 11,
            134,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.DATE_TIME
        ));
        e.addField(new Field(
            "sleep_end_time_timezone_offset", 12,
            131,
            1.0,
            0.0,
            "minutes",
            false,
            Profile.Type.SINT16
        ));
        e.addField(new Field(
            "acclimatization_type", 13,
            2,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.UINT8
        ));
        e.addField(new Field(
            "body_battery_before_sleep", 14,
            2,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.UINT8
        ));
        e.addField(new Field(
            "body_battery_after_sleep_yesterday", 15,
            2,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.UINT8
        ));
        e.addField(new Field(
            "body_battery_after_sleep_today", 16,
            2,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.UINT8
        ));
        // The only code 0 field in this message; its meaning comes from the BODY_BATTERY_LEVEL
        // alias instead of a numeric one.
        e.addField(new Field(
            "body_battery_level", 17,
            0,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.BODY_BATTERY_LEVEL
        ));
        // Scale stays 1.0 here, so the raw 32-bit value is returned without any division.
        e.addField(new Field(
            "physical_activity_duration_scaled", 18,
            134,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.UINT32
        ));
        e.addField(new Field(
            "relax_stress_intensity_average_close_to_sleep_start", 19,
            1,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.SINT8
        ));
        e.addField(new Field(
            "sleep_duration_score", 20,
            1,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.SINT8
        ));
        e.addField(new Field(
            "sleep_feedback", 21,
            2,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.UINT8
        ));
        // The one signed 16-bit field that has no units, unlike the two minute offsets above.
        e.addField(new Field(
            "sleep_pressure", 22,
            131,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.SINT16
        ));
        e.addField(new Field(
            "sleep_recovery_score", 23,
            1,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.SINT8
        ));
        e.addField(new Field(
            "sleep_awake_duration", 24,
            132,
            1.0,
            0.0,
            "minutes",
            false,
            Profile.Type.UINT16
        ));
        e.addField(new Field(
            "sleep_quality_score", 25,
            1,
            1.0,
            0.0,
            "",
            false,
            Profile.Type.SINT8
        ));
        // Checksum and pad are appended after every numbered field, so they take the last two of
        // the 30 list positions, indexes 28 and 29.
        e.addField(new Field(
            "checksum",                 // Name
            252,                        // FieldNum
            2,                          // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.CHECKSUM       // ProfileTypeAlias
        ));
        e.addField(new Field(
            "pad",                      // Name
            251,                        // FieldNum
            13,                         // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.BYTE           // ProfileTypeAlias
        ));
    }

    /**
     * Hands mesg straight to the Mesg constructor; the class keeps no state of its own and neither
     * constructor reads e.
     */
    public y2_2(Mesg mesg) {
        super(mesg);
    }

    /**
     * Follows the same single call to super(mesg) as the constructor above.
     */
    public y2_2(Mesg mesg, int developerDataIndex) {
        super(mesg);
    }
}
