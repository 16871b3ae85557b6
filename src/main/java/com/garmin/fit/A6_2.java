/*
 * Builds the FIT schema for message "sea_state_data" (number 421) once, when the class loads, and
 * keeps it in e. Wave height and dominant frequency are UINT32 with scale 1e6, so a raw 1500000
 * reads as 1.5 ft or 1.5 Hz.
 */
package com.garmin.fit;

public final class A6_2 extends Mesg {
    public static final Mesg e;

    static {
        Mesg mesg = new Mesg("sea_state_data", 421);
        e = mesg;
        mesg.addField(new Field("timestamp", 253, 134, 1.0d, 0.0d, "", false, Profile.Type.DATE_TIME));
        Profile.Type profile$Type = Profile.Type.UINT32;
        mesg.addField(new Field("wave_height_ft", 0, 134, 1.0E6d, 0.0d, "ft", false, profile$Type));
        mesg.addField(new Field("dominant_freq_hz", 1, 134, 1.0E6d, 0.0d, "hz", false, profile$Type));
        mesg.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
    }

    public A6_2(Mesg mesg) {
        super(mesg);
    }

    public A6_2(Mesg mesg, int i) {
        super(mesg);
    }
}
