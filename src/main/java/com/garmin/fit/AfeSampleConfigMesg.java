/*
 * Registers the afe_sample_config message, global number 449, as one shared static Mesg template
 * whose fields are added once by the static initializer when the class first loads. The
 * constructors only wrap an existing Mesg. Of the six settings numbered 0 to 5, exc_current alone
 * is UINT16 in microamps and the rest are BYTE.
 */
package com.garmin.fit;

public final class AfeSampleConfigMesg extends Mesg {
    public static final Mesg mesg = new Mesg("afe_sample_config",  449);
    static {
        mesg.addField(new Field("afe_gain",                   0, 13, 1.0, 0.0, "lsb", false, Profile.Type.BYTE));
        mesg.addField(new Field("afe_channels",               1, 13, 1.0, 0.0, "lsb", false, Profile.Type.BYTE));
        mesg.addField(new Field("afe_rate",                   2, 13, 1.0, 0.0, "Hz", false, Profile.Type.BYTE));
        mesg.addField(new Field("exc_gain",                   3, 13, 1.0, 0.0, "lsb", false, Profile.Type.BYTE));
        mesg.addField(new Field("exc_channels",               4, 13, 1.0, 0.0, "lsb", false, Profile.Type.BYTE));
        mesg.addField(new Field("exc_current",                5, 132, 1.0, 0.0, "uA", false, Profile.Type.UINT16));
        // The checksum (252) is added before pad (251), so insertion order does not follow field
        // number.
        mesg.addField(new Field("checksum",                   252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad",                        251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }
    public AfeSampleConfigMesg(final Mesg mesg) { super(mesg); }
    public AfeSampleConfigMesg(final Mesg mesg, int i) { super(mesg); }
}
