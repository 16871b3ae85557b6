package com.garmin.fit;

/**
 *  Definition of the shot_data message.
 **/
public final class P6_2 extends Mesg {

    /**
     * Definition of shot_data, message number 300. Every field has scale 1 and offset 0, so stored
     * integers are read unchanged in the listed units.
     */
    public static final Mesg e = new Mesg("shot_data", 300);

    static {
        // Timestamp uses field 253 with DATE_TIME, the same number battery uses for its timestamp.
        e.addField(new Field(
                "timestamp", // Name of field...
                253, // Field number.
                134, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.DATE_TIME
        ));


        // shot_id is a UINT32, giving far more distinct ids than the single byte of shot_num.
        e.addField(new Field(
                "shot_id", // Name of field...
                0, // Field number.
                134, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT32
        ));


        e.addField(new Field(
                "hit", // Name of field...
                1, // Field number.
                0, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.BOOL
        ));


        // handicap is a UINT8 in meters, so it cannot go below 0 or above 255 m.
        e.addField(new Field(
                "handicap", // Name of field...
                2, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "meters", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT8
        ));


        e.addField(new Field(
                "shot_num", // Name of field...
                3, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT8
        ));


        // round_num and station are single unsigned bytes, each capped at 255.
        e.addField(new Field(
                "round_num", // Name of field...
                4, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT8
        ));


        e.addField(new Field(
                "station", // Name of field...
                5, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT8
        ));


        // Clay distances are whole meters in a UINT16, at most 65535 m. Any fraction of a meter is
        // dropped.
        e.addField(new Field(
                "clay_exit_distance", // Name of field...
                6, // Field number.
                132, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "meters", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT16
        ));


        e.addField(new Field(
                "clay_break_distance", // Name of field...
                7, // Field number.
                132, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "meters", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT16
        ));


        // Reaction time is whole milliseconds, up to 65535 ms, which is about 65.5 s.
        e.addField(new Field(
                "reaction_time", // Name of field...
                8, // Field number.
                132, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "milliseconds", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT16
        ));


        // Offsets are signed centimeters, so either direction can be stored, within -32768 to
        // 32767 cm.
        e.addField(new Field(
                "horizontal_offset", // Name of field...
                9, // Field number.
                131, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "cm", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        e.addField(new Field(
                "vertical_offset", // Name of field...
                10, // Field number.
                131, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "cm", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        // Speeds are integer cm/s in a UINT32, so 1500 means 15 m/s.
        e.addField(new Field(
                "clay_speed", // Name of field...
                11, // Field number.
                134, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "cm/s", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT32
        ));


        e.addField(new Field(
                "shot_speed", // Name of field...
                12, // Field number.
                134, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "cm/s", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT32
        ));


        // break_category and clay_direction hold BREAK_TYPE and CLAY_DIRECTION codes, not values
        // to calculate with.
        e.addField(new Field(
                "break_category", // Name of field...
                13, // Field number.
                0, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.BREAK_TYPE
        ));


        e.addField(new Field(
                "clay_direction", // Name of field...
                14, // Field number.
                0, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.CLAY_DIRECTION
        ));


        // score and break_factor are SINT8, so they can be negative, down to -128.
        e.addField(new Field(
                "score", // Name of field...
                15, // Field number.
                1, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT8
        ));


        e.addField(new Field(
                "break_factor", // Name of field...
                16, // Field number.
                1, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT8
        ));


        // Checksum 252 and pad 251 use the same numbers as in the other definitions here.
        e.addField(new Field(
                "checksum", // Name of field...
                252, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.CHECKSUM
        ));


        e.addField(new Field(
                "pad", // Name of field...
                251, // Field number.
                13, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.BYTE
        ));


    }

    /**
     * Passes mesg straight to the Mesg constructor; the shot_data layout is held in the static e.
     */
    public P6_2(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public P6_2(Mesg mesg, int i) {
        super(mesg);
    }


}
