package com.garmin.fit;

public final class T5_2 extends F4_2 {

    public static final F4_2 e;

    static {
        e = new F4_2("rally_x10_pedal_install_data", 459);
        // Fields 0 to 2 use scale 1 and offset 0, so raw "lsb" values pass through unchanged.
        e.e(new I2_2("install_vector", 0, 136, 1.0, 0.0, "lsb", false, Profile$Type.FLOAT32));
        e.e(new I2_2("install_angle", 1, 132, 1.0, 0.0, "lsb", false, Profile$Type.UINT16));
        e.e(new I2_2("data_flags", 2, 132, 1.0, 0.0, "lsb", false, Profile$Type.UINT16));
        e.e(new I2_2("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile$Type.CHECKSUM));
        e.e(new I2_2("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile$Type.BYTE));
    }

    public T5_2(F4_2 mesg) {
        super(mesg);
    }

    /**
     * localNumber is not used.
     */
    public T5_2(F4_2 mesg, int localNumber) {
        super(mesg);
    }
}
