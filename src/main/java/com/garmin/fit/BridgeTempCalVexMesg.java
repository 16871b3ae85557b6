/*
 * Registers the bridge_temp_cal_vex message, number 115, whose static template holds a start
 * offset and a point count, both unscaled UINT16 values.
 */
package com.garmin.fit;

public final class BridgeTempCalVexMesg extends Mesg {
    public static final Mesg mesg = new Mesg("bridge_temp_cal_vex",  115);
    static {
        mesg.addField(new Field("vex_start_offset",           0, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        mesg.addField(new Field("num_points",                 1, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        mesg.addField(new Field("checksum",                   252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad",                        251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }
    /**
     * Builds the typed message from an existing Mesg through the base constructor; the static
     * template above is not read here.
     */
    public BridgeTempCalVexMesg(final Mesg mesg) { super(mesg); }
    public BridgeTempCalVexMesg(final Mesg mesg, int i) { super(mesg); }
}
