/*
 * Defines the ss_cal_data layout (message number 88) once, in the static Mesg e, as eight signed
 * and unsigned calibration values plus checksum and pad. The constructors pass a Mesg to the base
 * class.
 */
package com.garmin.fit;

public final class G7_2 extends Mesg {

    public static final Mesg e;

    static {
        // ss_cal_data
        e = new Mesg("ss_cal_data", 88);
        // Per the FIT convention, scale 16 divides the raw value, so a raw -32 reads as -2.0; the
        // same holds for bridge_p and offset.
        e.addField(new Field("bridge_n", 0, 133, 16, 0, "", false, Profile.Type.SINT32));
        e.addField(new Field("bridge_p", 1, 133, 16, 0, "", false, Profile.Type.SINT32));
        e.addField(new Field("db_slope", 2, 133, 1, 0, "", false, Profile.Type.SINT32));
        e.addField(new Field("db_offset", 3, 133, 1, 0, "", false, Profile.Type.SINT32));
        // Scale 256 turns a raw 512 into 2.0.
        e.addField(new Field("slope", 4, 132, 256, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("offset", 5, 132, 16, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("accel_db_angle", 6, 132, 1, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("adb_matrix", 7, 131, 1, 0, "", false, Profile.Type.SINT16));
        e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
    }

    public G7_2(Mesg mesg) {
        super(mesg);
    }

    public G7_2(Mesg mesg, int i) {
        super(mesg);
    }
}
