/*
 * Registers the pace_band message, number 310, as a static template whose fields are added once by
 * the static initializer at class load. The two constructors wrap an existing Mesg and never touch
 * the template. The fields describe a pace plan: name and segmentation type, goal time, speed and
 * distance, split settings, several FLOAT32 tuning values, a course serial number and a
 * manual-edit flag.
 */
package com.garmin.fit;

public final class PaceBandMesg extends Mesg {
    public static final Mesg mesg = new Mesg("pace_band", 310);
    static {
        mesg.addField(new Field("event_timestamp", 0, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        mesg.addField(new Field("name", 1, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        mesg.addField(new Field("segmentation_type", 2, 0, 1.0, 0.0, "", false, Profile.Type.PACE_BAND_SPLIT_SEGMENTATION));
        // Scale 1000.0 stores milliseconds, so raw 3600000 is 3600 s; goal_avg_speed uses the same
        // scale, so raw 3500 is 3.5 m/s.
        mesg.addField(new Field("goal_total_time", 3, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
        mesg.addField(new Field("goal_avg_speed", 4, 132, 1000.0, 0.0, "m/s", false, Profile.Type.UINT16));
        // Scale 100.0 stores centimetres, so raw 4219500 is 42195 m; user_fixed_split_distance
        // uses the same scale.
        mesg.addField(new Field("goal_distance", 5, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
        mesg.addField(new Field("split_count", 6, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        mesg.addField(new Field("user_fixed_split_distance", 7, 134, 100.0, 0.0, "m", false, Profile.Type.UINT32));
        // The FLOAT32 fields have scale 1.0 and no unit, so their values are not rescaled.
        mesg.addField(new Field("pacing_strategy", 8, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
        mesg.addField(new Field("hill_effort", 9, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
        mesg.addField(new Field("course_serial_number", 10, 140, 1.0, 0.0, "", false, Profile.Type.UINT32Z));
        mesg.addField(new Field("elevation_segment_tolerance", 11, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
        mesg.addField(new Field("elevation_segment_min_length", 12, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
        mesg.addField(new Field("pace_factor", 13, 136, 1.0, 0.0, "", false, Profile.Type.FLOAT32));
        mesg.addField(new Field("contains_manual_pace_edits", 14, 0, 1.0, 0.0, "", false, Profile.Type.BOOL));
        mesg.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }
    public PaceBandMesg(final Mesg mesg) { super(mesg); }
    public PaceBandMesg(final Mesg mesg, int i) { super(mesg); }
}
