/*
 * Builds the FIT schema for message "heat_altitude_acclimatization" (number 281) once, when the
 * class loads, and keeps it in e. It holds current and previous timestamps, altitude values,
 * percentages and trend enums for heat and altitude. Numbers 0 to 13 are assigned in order, but
 * field kinds alternate after 8. All use scale 1 and offset 0.
 */
package com.garmin.fit;

public final class A3_2 extends Mesg {
    public static final Mesg e;

    static {
        Mesg mesg = new Mesg("heat_altitude_acclimatization", 281);
        e = mesg;
        Profile.Type profile$Type = Profile.Type.DATE_TIME;
        mesg.addField(new Field("timestamp", 253, 134, 1.0d, 0.0d, "", false, profile$Type));
        // Fields 0 to 3 are DATE_TIME (base type 134), sharing one Profile.Type.
        mesg.addField(new Field("acc_altitude_ts", 0, 134, 1.0d, 0.0d, "", false, profile$Type));
        mesg.addField(new Field("acc_heat_ts", 1, 134, 1.0d, 0.0d, "", false, profile$Type));
        mesg.addField(new Field("prev_acc_heat_ts", 2, 134, 1.0d, 0.0d, "", false, profile$Type));
        mesg.addField(new Field("prev_acc_altitude_ts", 3, 134, 1.0d, 0.0d, "", false, profile$Type));
        Profile.Type profile$Type2 = Profile.Type.UINT16;
        // Altitude fields use UINT16 (base type 132) and are stored raw, with no scale.
        mesg.addField(new Field("acc_altitude", 4, 132, 1.0d, 0.0d, "", false, profile$Type2));
        mesg.addField(new Field("prev_acc_altitude", 5, 132, 1.0d, 0.0d, "", false, profile$Type2));
        Profile.Type profile$Type3 = Profile.Type.UINT8;
        // Percent fields use UINT8 (base type 2), so they range from 0 to 255 raw.
        mesg.addField(new Field("acc_heat_prcnt", 6, 2, 1.0d, 0.0d, "", false, profile$Type3));
        Profile.Type profile$Type4 = Profile.Type.ACCLIMATIZATION_TREND;
        // Trend fields are enums (base type 0) of type ACCLIMATIZATION_TREND.
        mesg.addField(new Field("heat_trend", 7, 0, 1.0d, 0.0d, "", false, profile$Type4));
        mesg.addField(new Field("altitude_trend", 8, 0, 1.0d, 0.0d, "", false, profile$Type4));
        // Fields 9 to 13 follow the trend fields instead of sitting beside their kin. Field
        // numbers, not order, identify them.
        mesg.addField(new Field("prev_acc_heat_prcnt", 9, 2, 1.0d, 0.0d, "", false, profile$Type3));
        mesg.addField(new Field("acc_prcnt", 10, 2, 1.0d, 0.0d, "", false, profile$Type3));
        mesg.addField(new Field("raw_altitude", 11, 132, 1.0d, 0.0d, "", false, profile$Type2));
        mesg.addField(new Field("prev_acc_prcnt", 12, 2, 1.0d, 0.0d, "", false, profile$Type3));
        mesg.addField(new Field("prev_raw_altitude", 13, 132, 1.0d, 0.0d, "", false, profile$Type2));
        // Uses the usual checksum and pad numbers, 252 and 251.
        mesg.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
    }

    public A3_2(Mesg mesg) {
        super(mesg);
    }

    public A3_2(Mesg mesg, int i) {
        super(mesg);
    }
}
