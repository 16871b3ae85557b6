/*
 * Defines message 406, "multisport_transition_detection". It is a shared template of a timestamp,
 * seven numeric sensor fields, and the trailing checksum and pad. Unlike the other timestamps in
 * this package, this one is given no unit.
 */
package com.garmin.fit;

public final class Y4_2 extends Mesg {

    public static final Mesg e = new Mesg("multisport_transition_detection", 406);
    
    static {
        // timestamp
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "",
            false, Profile.Type.DATE_TIME));

        // Every sensor field except accel_mag_1hz is FLOAT32 at scale 1 and offset 0, so the value
        // read is the value stored, and none carries a unit.
        e.addField(new Field("gps_spd", 0, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));
        e.addField(new Field("gps_snr", 1, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));
        e.addField(new Field("accel_xhigh_1hz", 2, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));
        e.addField(new Field("accel_xlow_1hz", 3, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));
        e.addField(new Field("accel_yhigh_1hz", 4, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));
        e.addField(new Field("accel_ylow_1hz", 5, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));
        // accel_mag_1hz alone is UINT16 with scale 4096. A raw 8192 reads as 8192 / 4096 = 2.0,
        // and the maximum 65535 reads as just under 16.0.
        e.addField(new Field("accel_mag_1hz", 6, 132, 4096.0, 0.0, "",
            false, Profile.Type.UINT16));
        e.addField(new Field("accel_prdc_1hz", 7, 136, 1.0, 0.0, "",
            false, Profile.Type.FLOAT32));

        // checksum
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false,
            Profile.Type.CHECKSUM));
        // padding
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false,
            Profile.Type.BYTE));
    }

    /**
     * Wraps the given message through Mesg's constructor.
     */
    public Y4_2(Mesg mesg) {
        super(mesg);
    }
    
    public Y4_2(Mesg mesg, int value) {
        super(mesg);
    }
}
