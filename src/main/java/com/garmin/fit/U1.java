/*
 * Declares the template for FIT message 479, eqn_horse_metrics, which pairs a timestamp with heart
 * rate, several temperatures, gait and motion readings. Enumerated fields such as activity and
 * gait use base-type code 0 with their own profile types, while two BOOL flags mark acclimation
 * and tail detection.
 */
package com.garmin.fit;

public final class U1 extends Mesg {


    public static final Mesg e;

    static {
        e = new Mesg("eqn_horse_metrics", 479);
        e.addField(new Field("timestamp", 253, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));
        e.addField(new Field("activity", 0, 0, 1.0, 0, "", false, Profile.Type.EQN_HORSE_ACTIVITY));
        e.addField(new Field("heart_rate", 1, 132, 1.0, 0, "bpm", false, Profile.Type.UINT16));
        // All the temperature fields are SINT16 with scale 100, so a stored 2512 decodes to 25.12
        // C and a stored -150 to -1.50 C; the signed type allows readings below zero.
        e.addField(new Field("skin_temperature", 2, 131, 100.0, 0, "C", false, Profile.Type.SINT16));
        e.addField(new Field("core_temperature", 3, 131, 100.0, 0, "C", false, Profile.Type.SINT16));
        e.addField(new Field("contact_temperature", 4, 131, 100.0, 0, "C", false, Profile.Type.SINT16));
        e.addField(new Field("board_temperature", 5, 131, 100.0, 0, "C", false, Profile.Type.SINT16));
        e.addField(new Field("gait", 6, 0, 1.0, 0, "", false, Profile.Type.EQN_HORSE_GAIT));
        e.addField(new Field("stride_frequency", 7, 2, 1.0, 0, "strides/min", false, Profile.Type.UINT8));
        // accel and gyro are FLOAT32 with scale 1, so the stored float is reported unchanged in g
        // and deg/s.
        e.addField(new Field("accel", 8, 136, 1.0, 0, "g", false, Profile.Type.FLOAT32));
        e.addField(new Field("gyro", 9, 136, 1.0, 0, "deg/s", false, Profile.Type.FLOAT32));
        e.addField(new Field("delta_temperature", 10, 131, 100.0, 0, "C", false, Profile.Type.SINT16));
        e.addField(new Field("delta_temperature_max", 11, 131, 100.0, 0, "C", false, Profile.Type.SINT16));
        e.addField(new Field("delta_temperature_avg", 12, 131, 100.0, 0, "C", false, Profile.Type.SINT16));
        // gait_certainty is a plain UINT8 with no units, holding a value from 0 to 255 as stored.
        e.addField(new Field("gait_certainty", 13, 2, 1.0, 0, "", false, Profile.Type.UINT8));
        e.addField(new Field("is_acclimating", 14, 0, 1.0, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("is_tail_detected", 15, 0, 1.0, 0, "", false, Profile.Type.BOOL));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    public U1(Mesg mesg) {
        super(mesg);
    }

    public U1(Mesg mesg, int i) {
        super(mesg);
    }

}
