/*
 * Defines the gnss_aiding_info message, global number 517, as the static template e, built once
 * when the class loads. It holds a timestamp in seconds, two UINT16 fields and checksum and pad
 * entries, and the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class g3 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("gnss_aiding_info", 517);
        Profile.Type uint16Type;
        Profile.Type checksumType;
        Profile.Type byteType;
        Profile.Type timestampType;
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, timestampType = Profile.Type.DATE_TIME));
        Profile.Type uint16Alias = (uint16Type = Profile.Type.UINT16);
        e.addField(new Field("support_status", 0, 132, 1.0, 0.0, "", false, uint16Type));
        // uint16Alias equals uint16Type, so usage_info is UINT16 like support_status and is read
        // unscaled, with scale 1.0 and offset 0.0.
        e.addField(new Field("usage_info", 1, 132, 1.0, 0.0, "", false, uint16Alias));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, checksumType = Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public g3(Mesg mesg) {
        super(mesg);
    }

    public g3(Mesg mesg, int i) {
        super(mesg);
    }
}
