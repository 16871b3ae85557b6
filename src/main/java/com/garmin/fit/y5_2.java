/*
 * Declares, once when the class loads, the field layout for message "player_hole_stats" with
 * number 192, kept in the static e for all users. A timestamp comes first, then fields 0 to 12 in
 * ascending number, then checksum and pad, each added by one addField call so list order follows
 * call order. Values mix unsigned bytes for indexes, signed bytes for scores and stroke counts,
 * one signed 16-bit score, code 0 fields read through golf and BOOL aliases, and 32-bit durations
 * in seconds. The constructors only pass an existing Mesg to the parent.
 */
package com.garmin.fit;

public final class y5_2 extends Mesg {

    /**
     * Shared definition filled by the static block; Java finishes that block before outside code
     * can read e, so all sixteen fields are present whenever it is read.
     */
    public static final Mesg e;

    static {
        // Each addField below appends to this Mesg, giving list order timestamp, fields 0 to 12,
        // checksum, pad; field number n therefore sits at list index n + 1.
        e = new Mesg("player_hole_stats", 192);
        // Unlike the timestamps of the daily data and map behaviour messages, this one carries the
        // unit s with its DATE_TIME alias.
        e.addField(new Field(
            "timestamp",                    // Name
            253,                            // FieldNum
            134,                            // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "s",                            // Units
            false,                          // Accumulate
            Profile.Type.DATE_TIME           // ProfileTypeAlias
        ));
        // player_index and hole_number are unsigned bytes with no scaling, so a raw hole number 18
        // is read as 18.
        e.addField(new Field(
            "player_index",                 // Name
            0,                              // FieldNum
            2,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.UINT8               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "hole_number",                  // Name
            1,                              // FieldNum
            2,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.UINT8               // ProfileTypeAlias
        ));
        // Scores and stroke counts use code 1 with SINT8, signed bytes, so negative values can be
        // stored; fields 3, 5, 8 and 9 share this layout.
        e.addField(new Field(
            "gross_score",                  // Name
            2,                              // FieldNum
            1,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.SINT8               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "handicap_score",               // Name
            3,                              // FieldNum
            1,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.SINT8               // ProfileTypeAlias
        ));
        // game_score alone is widened to a signed 16-bit value (code 131), so it can hold a score
        // such as 200 that a signed byte cannot.
        e.addField(new Field(
            "game_score",                   // Name
            4,                              // FieldNum
            131,                            // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.SINT16              // ProfileTypeAlias
        ));
        e.addField(new Field(
            "hole_putts",                   // Name
            5,                              // FieldNum
            1,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.SINT8               // ProfileTypeAlias
        ));
        // Code 0 fields take their meaning from the alias: fairway and green_used use golf enum
        // profile types and field 12 uses BOOL.
        e.addField(new Field(
            "fairway",                      // Name
            6,                              // FieldNum
            0,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.GOLF_FAIRWAY_TYPE   // ProfileTypeAlias
        ));
        e.addField(new Field(
            "green_used",                   // Name
            7,                              // FieldNum
            0,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.GOLF_GREEN_USED_TYPE// ProfileTypeAlias
        ));
        e.addField(new Field(
            "handicap_allotted_strokes",    // Name
            8,                              // FieldNum
            1,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.SINT8               // ProfileTypeAlias
        ));
        e.addField(new Field(
            "penalty_strokes",              // Name
            9,                              // FieldNum
            1,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.SINT8               // ProfileTypeAlias
        ));
        // Both hole durations are unsigned 32-bit seconds with scale 1.0, so a raw 300 reads as
        // 300 s, five minutes.
        e.addField(new Field(
            "hole_duration",                // Name
            10,                             // FieldNum
            134,                            // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "s",                            // Units
            false,                          // Accumulate
            Profile.Type.UINT32              // ProfileTypeAlias
        ));
        e.addField(new Field(
            "hole_duration_goal_time",      // Name
            11,                             // FieldNum
            134,                            // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "s",                            // Units
            false,                          // Accumulate
            Profile.Type.UINT32              // ProfileTypeAlias
        ));
        e.addField(new Field(
            "hole_duration_goal_met",       // Name
            12,                             // FieldNum
            0,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.BOOL                // ProfileTypeAlias
        ));
        // Checksum and pad close the list at indexes 14 and 15.
        e.addField(new Field(
            "checksum",                     // Name
            252,                            // FieldNum
            2,                              // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.CHECKSUM            // ProfileTypeAlias
        ));
        e.addField(new Field(
            "pad",                          // Name
            251,                            // FieldNum
            13,                             // Type
            1.0,                            // Scale
            0.0,                            // Offset
            "",                             // Units
            false,                          // Accumulate
            Profile.Type.BYTE                // ProfileTypeAlias
        ));
    }

    /**
     * Passes mesg to the Mesg constructor and adds nothing; e is not consulted.
     */
    public y5_2(Mesg mesg) {
        super(mesg);
    }

    /**
     * Same single super(mesg) call as the constructor above.
     */
    public y5_2(Mesg mesg, int developerDataIndex) {
        super(mesg);
    }
}
