/*
 * Defines the nav_event message, global number 261, as the static template e, built once when the
 * class loads. It holds a timestamp, an event code, a latitude/longitude pair and a UINT32 data
 * word, then checksum and pad entries.
 */
package com.garmin.fit;

public final class f5_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("nav_event", 261);
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        e.addField(new Field("nav_event", 0, 0, 1.0, 0.0, "", false, Profile.Type.NAV_EVENT));
        Profile.Type sint32Type;
        Profile.Type byteType;
        e.addField(new Field("position_lat", 1, 133, 1.0, 0.0, "", false, sint32Type = Profile.Type.SINT32));
        // sint32Type was set to SINT32 in the previous statement, so latitude and longitude share
        // that signed 32-bit type.
        e.addField(new Field("position_long", 2, 133, 1.0, 0.0, "", false, sint32Type));
        e.addField(new Field("data", 3, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public f5_2(Mesg mesg) {
        super(mesg);
    }

    public f5_2(Mesg mesg, int i) {
        super(mesg);
    }
}
