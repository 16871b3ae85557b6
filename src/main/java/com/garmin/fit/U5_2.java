/*
 * Declares the template for FIT message 445, rally_x10_resample: accel, gyro and strain values in
 * raw sensor units, stamped with a fine-grained time.
 */
package com.garmin.fit;

public final class U5_2 extends Mesg {


    public static final Mesg e;

    static {
        e = new Mesg("rally_x10_resample", 445);
        // Scale 32768 turns the stored tick count into seconds, so a stored 49152 decodes to 1.5
        // s.
        e.addField(new Field("timestamp_32k", 0, 134, 32768.0, 0, "s", false, Profile.Type.UINT32));
        e.addField(new Field("accel", 1, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32));
        e.addField(new Field("gyro", 2, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32));
        e.addField(new Field("strain", 3, 136, 1.0, 0, "lsb", false, Profile.Type.FLOAT32));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    public U5_2(Mesg mesg) {
        super(mesg);
    }

    public U5_2(Mesg mesg, int i) {
        super(mesg);
    }

}
