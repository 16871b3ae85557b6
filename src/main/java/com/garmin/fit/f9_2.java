/*
 * Defines the voice_user_behavior message, global number 374, as the static template e, built once
 * when the class loads. It holds a timestamp in seconds and three UINT16 usage counters, then
 * checksum and pad entries. The constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class f9_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("voice_user_behavior", 374);
        Profile.Type uint16Type;
        Profile.Type byteType;
        Profile.Type timestampType;
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, timestampType = Profile.Type.DATE_TIME));
        Profile.Type uint16Alias = (uint16Type = Profile.Type.UINT16);
        e.addField(new Field("voice_assistant_count", 0, 132, 1.0, 0.0, "", false, uint16Type));
        // uint16Alias equals uint16Type, so all three counters are UINT16; with scale 1.0, a raw 5
        // reads as a count of 5.
        e.addField(new Field("incoming_bluetooth_call_count", 1, 132, 1.0, 0.0, "", false, uint16Alias));
        e.addField(new Field("outgoing_bluetooth_call_count", 2, 132, 1.0, 0.0, "", false, uint16Alias));
        e.addField(new Field(
            "checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public f9_2(Mesg mesg) {
        super(mesg);
    }

    public f9_2(Mesg mesg, int i) {
        super(mesg);
    }
}
