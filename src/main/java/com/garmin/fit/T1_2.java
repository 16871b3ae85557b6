/*
 * Builds a static Mesg template named eqn_horse_heart_rate_summary, number 478, once in the class
 * initializer by appending fields in order, ending with checksum and pad. The constructors hand an
 * existing Mesg to the Mesg constructor.
 */
package com.garmin.fit;

public final class T1_2 extends Mesg {

    public static final Mesg e;

    static {
        e = new Mesg("eqn_horse_heart_rate_summary", 478);
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        // Scale 1000 with unit s: under FIT's raw / scale - offset rule, a raw 5000 reads as 5
        // seconds.
        e.addField(new Field("time_in_activity", 0, 134, 1000.0, 0.0, "s", false, Profile.Type.UINT32));
        // The five zone percentages take field numbers 1 to 5 and all use code 2 with UINT8.
        e.addField(new Field("zone_1_time_percentage", 1, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
        e.addField(new Field("zone_2_time_percentage", 2, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
        e.addField(new Field("zone_3_time_percentage", 3, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
        e.addField(new Field("zone_4_time_percentage", 4, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
        e.addField(new Field("zone_5_time_percentage", 5, 2, 1.0, 0.0, "%", false, Profile.Type.UINT8));
        // The char literal is widened to the int field-number parameter.
        e.addField(new Field("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public T1_2(Mesg mesg) {
        super(mesg);
    }

    public T1_2(Mesg mesg, int localNumber) {
        super(mesg);
    }
}
