/*
 * Defines the accel_temp_cal_start message, global number 250, as the static template e, built
 * once when the class loads. It holds two UINT16 fields plus checksum and pad, and the
 * constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class f_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("accel_temp_cal_start", 250);
        Profile.Type offsetType;
        Profile.Type checksumType;
        Profile.Type byteType;
        Profile.Type countType = (offsetType = Profile.Type.UINT16);
        e.addField(new Field("temp_start_offset", 0, 132, 1.0, 0.0, "", false, offsetType));
        // countType and offsetType hold the same UINT16 type, so num_points shares
        // temp_start_offset's type.
        e.addField(new Field("num_points", 1, 132, 1.0, 0.0, "", false, countType));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, checksumType = Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public f_2(Mesg mesg) {
        super(mesg);
    }

    public f_2(Mesg mesg, int i) {
        super(mesg);
    }
}
