/*
 * Registers the running_tolerance_history message, number 486, as a static template filled at
 * class load. It holds impact load, distance and tolerance totals per timestamp, plus a UINT16
 * week index.
 */
package com.garmin.fit;

public final class RunningToleranceHistoryMesg extends Mesg {
    public static final Mesg mesg = new Mesg("running_tolerance_history",  486);
    static {
        mesg.addField(new Field("timestamp",                  253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        mesg.addField(new Field("total_impact_load",          0, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        // Scale 100.0 stores centimetres, so raw 1000000 is 10000 m; the other counters are
        // unscaled.
        mesg.addField(new Field("total_distance",             1, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
        mesg.addField(new Field("tolerance",                  2, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        mesg.addField(new Field("week_index",                 3, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        mesg.addField(new Field("checksum",                   252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad",                        251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }
    public RunningToleranceHistoryMesg(final Mesg mesg) { super(mesg); }
    public RunningToleranceHistoryMesg(final Mesg mesg, int i) { super(mesg); }
}
