package com.garmin.fit;

/**
 *  Definition of the vector3_inter_cal_sample message.
 **/
public final class P8_2 extends Mesg {

    /**
     * Definition of vector3_inter_cal_sample, message number 256.
     */
    public static final Mesg e = new Mesg("vector3_inter_cal_sample", 256);

    static {
        // accel and bridge are signed 16-bit with scale 1, offset 0 and no units, so values stay
        // as the stored integers, within -32768 to 32767.
        e.addField(new Field(
                "accel", // Name of field...
                0, // Field number.
                131, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        e.addField(new Field(
                "bridge", // Name of field...
                1, // Field number.
                131, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        // Field numbers 252 and 251 match the checksum and pad of the other definitions.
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

    public P8_2(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public P8_2(Mesg mesg, int i) {
        super(mesg);
    }


}
