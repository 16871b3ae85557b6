/*
 * Builds the static shotgun_round_data template, number 301. It holds a timestamp, then fifteen
 * round fields numbered 0 to 14, then checksum and pad, and e.fields keeps the addField order. The
 * constructors forward an existing Mesg to Mesg.
 */
package com.garmin.fit;

public final class T6_2 extends Mesg {

    public static final Mesg e;

    static {
        e = new Mesg("shotgun_round_data", 301);
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        e.addField(new Field("round_id", 0, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        // round_type and clay_color use code 0, paired with the profile types TRAP_ROUND and COLOR
        // rather than a UINT type.
        e.addField(new Field("round_type", 1, 0, 1.0, 0.0, "", false, Profile.Type.TRAP_ROUND));
        e.addField(new Field("hits", 2, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("misses", 3, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        // score and break_factor use code 132 with UINT16, while the counts around them use 2 with
        // UINT8.
        e.addField(new Field("score", 4, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        e.addField(new Field("break_factor", 5, 132, 1.0, 0.0, "", false, Profile.Type.UINT16));
        // shooter_name, location and notes are the three STRING fields, and all of them use code
        // 7.
        e.addField(new Field("shooter_name", 6, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        e.addField(new Field("location", 7, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        e.addField(new Field("notes", 8, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        e.addField(new Field("shots", 9, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        e.addField(new Field("clay_color", 10, 0, 1.0, 0.0, "", false, Profile.Type.COLOR));
        e.addField(new Field("starting_station", 11, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        // Scale 1 with unit decimeters: a raw 150 reads as 150 decimeters, with no conversion to
        // metres.
        e.addField(new Field("handicap", 12, 2, 1.0, 0.0, "decimeters", false, Profile.Type.UINT8));
        e.addField(new Field("station_count", 13, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("targets_per_station", 14, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public T6_2(Mesg mesg) {
        super(mesg);
    }

    public T6_2(Mesg mesg, int localNumber) {
        super(mesg);
    }
}
