/*
 * Builds the static rally_x10_pedal_install_data template, number 459, with three fields in lsb
 * units plus checksum and pad. The constructors forward an existing Mesg to Mesg.
 */
package com.garmin.fit;

public final class T5_2 extends Mesg {

    public static final Mesg e;

    static {
        e = new Mesg("rally_x10_pedal_install_data", 459);
        // Scale 1.0 and offset 0.0 leave these lsb values as read.
        e.addField(new Field("install_vector", 0, 136, 1.0, 0.0, "lsb", false, Profile.Type.FLOAT32));
        e.addField(new Field("install_angle", 1, 132, 1.0, 0.0, "lsb", false, Profile.Type.UINT16));
        e.addField(new Field("data_flags", 2, 132, 1.0, 0.0, "lsb", false, Profile.Type.UINT16));
        e.addField(new Field("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public T5_2(Mesg mesg) {
        super(mesg);
    }

    public T5_2(Mesg mesg, int localNumber) {
        super(mesg);
    }
}
