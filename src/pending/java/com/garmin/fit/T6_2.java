package com.garmin.fit;

public final class T6_2 extends F4_2 {

    public static final F4_2 e;

    static {
        // Global number 301. Fields are added in ascending field-number order, with checksum and
        // pad last.
        e = new F4_2("shotgun_round_data", 301);
        e.e(new I2_2("timestamp", 253, 134, 1.0, 0.0, "", false, Profile$Type.DATE_TIME));
        e.e(new I2_2("round_id", 0, 134, 1.0, 0.0, "", false, Profile$Type.UINT32));
        // round_type and clay_color take enum profile types over base type 0, not plain integers.
        e.e(new I2_2("round_type", 1, 0, 1.0, 0.0, "", false, Profile$Type.TRAP_ROUND));
        e.e(new I2_2("hits", 2, 2, 1.0, 0.0, "", false, Profile$Type.UINT8));
        e.e(new I2_2("misses", 3, 2, 1.0, 0.0, "", false, Profile$Type.UINT8));
        e.e(new I2_2("score", 4, 132, 1.0, 0.0, "", false, Profile$Type.UINT16));
        e.e(new I2_2("break_factor", 5, 132, 1.0, 0.0, "", false, Profile$Type.UINT16));
        e.e(new I2_2("shooter_name", 6, 7, 1.0, 0.0, "", false, Profile$Type.STRING));
        e.e(new I2_2("location", 7, 7, 1.0, 0.0, "", false, Profile$Type.STRING));
        e.e(new I2_2("notes", 8, 7, 1.0, 0.0, "", false, Profile$Type.STRING));
        e.e(new I2_2("shots", 9, 134, 1.0, 0.0, "", false, Profile$Type.UINT32));
        e.e(new I2_2("clay_color", 10, 0, 1.0, 0.0, "", false, Profile$Type.COLOR));
        e.e(new I2_2("starting_station", 11, 2, 1.0, 0.0, "", false, Profile$Type.UINT8));
        // At scale 1 a raw 150 reads as 150 decimeters, which is 15 m.
        e.e(new I2_2("handicap", 12, 2, 1.0, 0.0, "decimeters", false, Profile$Type.UINT8));
        e.e(new I2_2("station_count", 13, 2, 1.0, 0.0, "", false, Profile$Type.UINT8));
        e.e(new I2_2("targets_per_station", 14, 2, 1.0, 0.0, "", false, Profile$Type.UINT8));
        e.e(new I2_2("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile$Type.CHECKSUM));
        e.e(new I2_2("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile$Type.BYTE));
    }

    public T6_2(F4_2 mesg) {
        super(mesg);
    }

    /**
     * localNumber is not used.
     */
    public T6_2(F4_2 mesg, int localNumber) {
        super(mesg);
    }
}
