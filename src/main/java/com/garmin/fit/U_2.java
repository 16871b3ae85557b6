/*
 * Declares the template for FIT message 361, bbp_timers. It holds driving and break durations,
 * their totals and an excluded driving time, plus the current state and the time that state last
 * changed.
 */
package com.garmin.fit;

public final class U_2 extends Mesg {


    public static final Mesg e;

    static {
        e = new Mesg("bbp_timers", 361);
        // The duration fields are UINT32 counts of seconds at scale 1, so a stored 5400 is 5400
        // seconds, or 90 minutes.
        e.addField(new Field("driving_time", 0, 134, 1.0, 0, "seconds", false, Profile.Type.UINT32));
        e.addField(new Field("break_time", 1, 134, 1.0, 0, "seconds", false, Profile.Type.UINT32));
        e.addField(new Field("total_driving_time", 2, 134, 1.0, 0, "seconds", false, Profile.Type.UINT32));
        e.addField(new Field("excluded_driving_time", 3, 134, 1.0, 0, "seconds", false, Profile.Type.UINT32));
        // state_change_timestamp is a DATE_TIME rather than a duration, so it carries no units.
        e.addField(new Field("state_change_timestamp", 4, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));
        e.addField(new Field("current_state", 5, 2, 1.0, 0, "", false, Profile.Type.BBP_STATE));
        e.addField(new Field("total_break_time", 6, 134, 1.0, 0, "seconds", false, Profile.Type.UINT32));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    public U_2(Mesg mesg) {
        super(mesg);
    }

    public U_2(Mesg mesg, int i) {
        super(mesg);
    }

}
