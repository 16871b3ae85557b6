/*
 * Registers the bridge_temp_cal message, number 116, as a static template whose fields are added
 * once at class load; the constructors reuse an existing Mesg.
 */
package com.garmin.fit;

public final class BridgeTempCalMesg extends Mesg {
    public static final Mesg mesg = new Mesg("bridge_temp_cal",  116);
    static {
        // Scale 16.0 means a raw offset of 48 reads as 3.0.
        mesg.addField(new Field("offset",                     0, 132, 16.0, 0.0, "", false, Profile.Type.UINT16));
        mesg.addField(new Field("num_samples",                1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        mesg.addField(new Field("checksum",                   252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad",                        251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }
    public BridgeTempCalMesg(final Mesg mesg) { super(mesg); }
    public BridgeTempCalMesg(final Mesg mesg, int i) { super(mesg); }
}
