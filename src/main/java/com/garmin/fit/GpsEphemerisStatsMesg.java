/*
 * Registers the gps_ephemeris_stats message, number 141, as a static template filled at class
 * load: a validity flag, start, end and seed times, and a seed position.
 */
package com.garmin.fit;

public final class GpsEphemerisStatsMesg extends Mesg {
    public static final Mesg mesg = new Mesg("gps_ephemeris_stats",  141);
    static {
        // The timestamp uses field number 253 and is added first, while the numbering of the other
        // fields starts at 0.
        mesg.addField(new Field("timestamp",                  253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        mesg.addField(new Field("valid",                      0, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
        mesg.addField(new Field("start_time",                 1, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        mesg.addField(new Field("end_time",                   2, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        mesg.addField(new Field("seed_time",                  3, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        // Positions are SINT32 semicircles, where degrees = semicircles × 180 / 2^31, so a raw
        // value of 2^30 is 90°.
        mesg.addField(new Field("seed_position_lat",          4, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
        mesg.addField(new Field("seed_position_long",         5, 133, 1.0, 0.0, "semicircles", false, Profile.Type.SINT32));
        mesg.addField(new Field("checksum",                   252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad",                        251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }
    public GpsEphemerisStatsMesg(final Mesg mesg) { super(mesg); }
    public GpsEphemerisStatsMesg(final Mesg mesg, int i) { super(mesg); }
}
