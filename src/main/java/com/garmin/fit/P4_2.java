package com.garmin.fit;

/**
 *  Definition of the metronome_settings message.
 **/
public final class P4_2 extends Mesg {

    /**
     * Shared metronome_settings definition; 152 is its message number, and the static block below
     * fills it once, at class initialisation.
     */
    public static final Mesg e = new Mesg("metronome_settings", 152);

    static {
        // Field 254 has type MESSAGE_INDEX, so several metronome_settings records can be told
        // apart by index.
        e.addField(new Field(
                "message_index", // Name of field...
                254, // Field number.
                132, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.MESSAGE_INDEX
        ));


        e.addField(new Field(
                "enabled", // Name of field...
                0, // Field number.
                0, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.BOOL
        ));


        // With scale 1 and offset 0 the raw byte is the value itself, so cadence and frequency
        // cannot exceed 255.
        e.addField(new Field(
                "cadence", // Name of field...
                1, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT8
        ));


        e.addField(new Field(
                "frequency", // Name of field...
                2, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT8
        ));


        // alerts holds a TONE code, not a count.
        e.addField(new Field(
                "alerts", // Name of field...
                3, // Field number.
                0, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.TONE
        ));


        // Field numbers 252 and 251 match checksum and pad in the other definitions here.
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
     * Passes mesg straight to the Mesg constructor; the field layout is held in the static e.
     */
    public P4_2(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public P4_2(Mesg mesg, int i) {
        super(mesg);
    }


}
