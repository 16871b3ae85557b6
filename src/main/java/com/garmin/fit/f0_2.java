/*
 * Defines the ble_data_ext message, global number 246, as the static template e, built once when
 * the class loads. It holds three UINT8 fields plus checksum (252) and pad (251) entries, and the
 * constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class f0_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("ble_data_ext", 246);
        Profile.Type uint8Type;
        Profile.Type checksumType;
        Profile.Type byteType;
        Profile.Type uint8Alias = (uint8Type = Profile.Type.UINT8);
        e.addField(new Field("data_length", 0, 2, 1.0, 0.0, "", false, uint8Type));
        // uint8Alias is the same UINT8 type as uint8Type, so data and packet_id share
        // data_length's type.
        e.addField(new Field("data", 1, 2, 1.0, 0.0, "", false, uint8Alias));
        e.addField(new Field("packet_id", 2, 2, 1.0, 0.0, "", false, uint8Alias));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, checksumType = Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public f0_2(Mesg mesg) {
        super(mesg);
    }

    public f0_2(Mesg mesg, int i) {
        super(mesg);
    }
}
