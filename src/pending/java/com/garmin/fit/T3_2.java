package com.garmin.fit;

public final class T3_2 extends F4_2 {

    public static final F4_2 e;

    static {
        // Global number 315, with the timestamp on field number 253 like the other timestamped
        // messages.
        e = new F4_2("hsa_event", 315);
        e.e(new I2_2("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile$Type.DATE_TIME));
        e.e(new I2_2("event_id", 0, 2, 1.0, 0.0, "", false, Profile$Type.UINT8));
        e.e(new I2_2("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile$Type.CHECKSUM));
        e.e(new I2_2("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile$Type.BYTE));
    }

    public T3_2(F4_2 mesg) {
        super(mesg);
    }

    /**
     * localNumber is not used.
     */
    public T3_2(F4_2 mesg, int localNumber) {
        super(mesg);
    }
}
