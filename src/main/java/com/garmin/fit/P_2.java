package com.garmin.fit;

/**
 *  Definition of the battery message.
 **/
public final class P_2 extends Mesg {

    /**
     * Definition of battery, message number 104. All fields use scale 1 and offset 0, so stored
     * integers are read directly in the listed units.
     */
    public static final Mesg e = new Mesg("battery", 104);

    static {
        // Timestamp uses field 253 with the DATE_TIME type.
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


        // Voltage is whole millivolts in a UINT16, so at most 65535 mV, about 65.5 V.
        e.addField(new Field(
                "voltage", // Name of field...
                0, // Field number.
                132, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "mV", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT16
        ));


        // Current is signed mA, so negative currents can be stored, within -32768 to 32767 mA.
        e.addField(new Field(
                "current", // Name of field...
                1, // Field number.
                131, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "mA", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        // Capacity is a percentage held in one unsigned byte.
        e.addField(new Field(
                "capacity", // Name of field...
                2, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "%", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT8
        ));


        // Temperature is signed whole degrees C in a SINT8, so it ranges from -128 to 127.
        e.addField(new Field(
                "temperature", // Name of field...
                3, // Field number.
                1, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "C", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT8
        ));


        // Current in uA as SINT32, where 1 mA is 1000 uA. It spans roughly ±2147 A, far wider than
        // the mA field.
        e.addField(new Field(
                "current_microamps", // Name of field...
                4, // Field number.
                133, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "uA", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT32
        ));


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

    public P_2(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public P_2(Mesg mesg, int i) {
        super(mesg);
    }


}
