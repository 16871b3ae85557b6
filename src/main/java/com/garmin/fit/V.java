/*
 * Declares the template for FIT message 290, beat_intervals: a timestamp plus a millisecond part
 * and an interval time, both UINT16 values in ms.
 */
package com.garmin.fit;

public final class V extends Mesg {


    public static final Mesg e;

    static {
        e = new Mesg("beat_intervals", 290);
        e.addField(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));
        e.addField(new Field("timestamp_ms", 0, 132, 1.0, 0, "ms", false, Profile.Type.UINT16));
        // time is at scale 1, so a stored 812 is 812 ms.
        e.addField(new Field("time", 1, 132, 1.0, 0, "ms", false, Profile.Type.UINT16));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    public V(Mesg mesg) {
        super(mesg);
    }

    public V(Mesg mesg, int i) {
        super(mesg);
    }

}
