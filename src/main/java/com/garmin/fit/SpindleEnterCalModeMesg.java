/*
 * Registers the spindle_enter_cal_mode message, number 90, as a static template filled when the
 * class loads. It holds a timestamp with a sub-second part, a SIDE handedness and two UINT8
 * settings.
 */
package com.garmin.fit;

public final class SpindleEnterCalModeMesg extends Mesg {
    public static final Mesg mesg = new Mesg("spindle_enter_cal_mode",  90);
    static {
        mesg.addField(new Field("timestamp",                  253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        // Scale 32768.0 with unit s makes raw 16384 read as 0.5 s, the sub-second part beside the
        // whole-second field 253.
        mesg.addField(new Field("fractional_timestamp",       0, 132, 32768.0, 0.0, "s", false, Profile.Type.UINT16));
        mesg.addField(new Field("handedness",                 1, 0, 1.0, 0.0, "", false, Profile.Type.SIDE));
        mesg.addField(new Field("flash_key",                  2, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        mesg.addField(new Field("g_range",                    3, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        mesg.addField(new Field("checksum",                   252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad",                        251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }
    public SpindleEnterCalModeMesg(final Mesg mesg) { super(mesg); }
    public SpindleEnterCalModeMesg(final Mesg mesg, int i) { super(mesg); }
}
