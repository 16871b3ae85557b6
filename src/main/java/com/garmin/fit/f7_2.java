/*
 * Defines the software_as_medical_device_info message, global number 345, as the static template
 * e, built once when the class loads. It holds a single STRING uuid field plus checksum and pad
 * entries, and the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class f7_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("software_as_medical_device_info", 345);
        Profile.Type checksumType;
        Profile.Type byteType;
        e.addField(new Field("uuid", 0, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, checksumType = Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public f7_2(Mesg mesg) {
        super(mesg);
    }

    public f7_2(Mesg mesg, int i) {
        super(mesg);
    }
}
