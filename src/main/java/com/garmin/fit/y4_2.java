/*
 * Builds, once when the class loads, the definition of message "map_user_behavior" with number 340
 * in the static e: a timestamp, a map_event field, then checksum and pad, appended in that order.
 * Its two constructors only pass an existing Mesg to the parent.
 */
package com.garmin.fit;

public final class y4_2 extends Mesg {

    public static final Mesg e;

    static {
        e = new Mesg("map_user_behavior", 340);
        e.addField(new Field(
            "timestamp",                // Name
            253,                        // FieldNum
            134,                        // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.DATE_TIME       // ProfileTypeAlias
        ));
        // Type code 140 is paired here with the MAP_EVENT alias, so the value is read through that
        // profile type rather than as a plain integer.
        e.addField(new Field(
            "map_event",                // Name
            0,                          // FieldNum
            140,                        // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.MAP_EVENT       // ProfileTypeAlias
        ));
        // Added after the two numbered fields, checksum and pad sit at list indexes 2 and 3 of the
        // four.
        e.addField(new Field(
            "checksum",                 // Name
            252,                        // FieldNum
            2,                          // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.CHECKSUM      // ProfileTypeAlias
        ));
        e.addField(new Field(
            "pad",                      // Name
            251,                        // FieldNum
            13,                         // Type
            1.0,                        // Scale
            0.0,                        // Offset
            "",                         // Units
            false,                      // Accumulate
            Profile.Type.BYTE          // ProfileTypeAlias
        ));
    }

    public y4_2(Mesg mesg) {
        super(mesg);
    }

    public y4_2(Mesg mesg, int developerDataIndex) {
        super(mesg);
    }
}
