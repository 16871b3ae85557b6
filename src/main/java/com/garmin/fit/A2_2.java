/*
 * Builds the FIT schema for message "fbt_lha_jet_lag" (number 390) once, when the class loads, and
 * keeps it in e. It pairs date-time fields with signed 16-bit offsets for the last call and two
 * rounds of recommended sleep start and end times. Every field uses scale 1 and offset 0, so
 * values are stored raw.
 */
package com.garmin.fit;

public final class A2_2 extends Mesg {
    public static final Mesg e;

    static {
        Mesg mesg = new Mesg("fbt_lha_jet_lag", 390);
        e = mesg;
        // One DATE_TIME type (base type 134) is shared by the timestamp and all four sleep start
        // and end times.
        Profile.Type profile$Type = Profile.Type.DATE_TIME;
        mesg.addField(new Field("timestamp", 253, 134, 1.0d, 0.0d, "", false, profile$Type));
        mesg.addField(new Field("last_call_time", 0, 134, 1.0d, 0.0d, "", false, profile$Type));
        Profile.Type profile$Type2 = Profile.Type.SINT16;
        // SINT16 fields (base type 131) hold the signed differences and zone offsets.
        mesg.addField(new Field("last_body_clock_difference", 1, 131, 1.0d, 0.0d, "", false, profile$Type2));
        mesg.addField(new Field("last_time_zone_offset", 2, 131, 1.0d, 0.0d, "", false, profile$Type2));
        mesg.addField(new Field("last_recommended_sleep_time_start_utc", 3, 134, 1.0d, 0.0d, "", false, profile$Type));
        mesg.addField(new Field("last_recommended_sleep_time_start_tz_ofst", 4, 131, 1.0d, 0.0d, "", false, profile$Type2));
        mesg.addField(new Field("last_recommended_sleep_time_end_utc", 5, 134, 1.0d, 0.0d, "", false, profile$Type));
        mesg.addField(new Field("last_recommended_sleep_time_end_tz_ofst", 6, 131, 1.0d, 0.0d, "", false, profile$Type2));
        // Fields 7 to 10 repeat the layout of fields 3 to 6, one level further back.
        mesg.addField(new Field("last_last_recommended_sleep_time_start_utc", 7, 134, 1.0d, 0.0d, "", false, profile$Type));
        mesg.addField(new Field("last_last_recommended_sleep_time_start_tz_ofst", 8, 131, 1.0d, 0.0d, "", false, profile$Type2));
        mesg.addField(new Field("last_last_recommended_sleep_time_end_utc", 9, 134, 1.0d, 0.0d, "", false, profile$Type));
        mesg.addField(new Field("last_last_recommended_sleep_time_end_tz_ofst", 10, 131, 1.0d, 0.0d, "", false, profile$Type2));
        // Checksum and pad use numbers 252 and 251, the same as in the other message schemas here.
        mesg.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
    }

    public A2_2(Mesg mesg) {
        super(mesg);
    }

    public A2_2(Mesg mesg, int i) {
        // The int argument is unused; it behaves like the single-argument constructor.
        super(mesg);
    }
}
