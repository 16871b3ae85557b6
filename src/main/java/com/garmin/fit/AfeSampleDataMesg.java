/*
 * Registers the afe_sample_data message, number 450, as a static template filled once at class
 * load: a signed 32-bit AFE reading with two UINT32 timestamps.
 */
package com.garmin.fit;

public final class AfeSampleDataMesg extends Mesg {
    public static final Mesg mesg = new Mesg("afe_sample_data",  450);
    static {
        // Scale 32768.0 with unit s turns raw ticks into seconds, so raw 49152 reads as 1.5 s,
        // while timestamp_ms stays unscaled.
        mesg.addField(new Field("timestamp_32k",              0, 134, 32768.0, 0.0, "s", false, Profile.Type.UINT32));
        mesg.addField(new Field("timestamp_ms",               1, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        mesg.addField(new Field("afe",                        2, 133, 1.0, 0.0, "lsb", false, Profile.Type.SINT32));
        mesg.addField(new Field("checksum",                   252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad",                        251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }
    public AfeSampleDataMesg(final Mesg mesg) { super(mesg); }
    public AfeSampleDataMesg(final Mesg mesg, int i) { super(mesg); }
}
