/*
 * Declares the template for FIT message 171, swing_metrics. It records one swing's speed, timing,
 * shaft and club angles, a front vector, and a club identifier split over two fields, alongside
 * UTC and local timestamps. Most values are stored as scaled integers, so decoding divides by the
 * listed scale.
 */
package com.garmin.fit;

public final class U7_2 extends Mesg {


    public static final Mesg e;

    static {
        e = new Mesg("swing_metrics", 171);
        e.addField(new Field("timestamp", 253, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));
        // swing_speed and the two swing times use scale 1000, so a stored 41250 decodes to 41.25
        // m/s and a stored 850 to 0.85 s.
        e.addField(new Field("swing_speed", 0, 134, 1000.0, 0, "m/s", false, Profile.Type.UINT32));
        e.addField(new Field("backswing_time", 1, 132, 1000.0, 0, "s", false, Profile.Type.UINT16));
        e.addField(new Field("downswing_time", 2, 132, 1000.0, 0, "s", false, Profile.Type.UINT16));
        // Angles use scale 10. Those that can point either way are SINT16, so a stored -35 is -3.5
        // degrees, while shaft angle and loft are UINT16.
        e.addField(new Field("shaft_lean_at_address", 3, 131, 10.0, 0, "degrees", false, Profile.Type.SINT16));
        e.addField(new Field("shaft_angle_at_address", 4, 132, 10.0, 0, "degrees", false, Profile.Type.UINT16));
        e.addField(new Field("club_path_at_impact", 5, 131, 10.0, 0, "degrees", false, Profile.Type.SINT16));
        // Field number 6 is skipped, and face_angle_at_impact takes number 7.
        e.addField(new Field("face_angle_at_impact", 7, 131, 10.0, 0, "degrees", false, Profile.Type.SINT16));
        e.addField(new Field("angle_of_attack_at_impact", 8, 131, 10.0, 0, "degrees", false, Profile.Type.SINT16));
        e.addField(new Field("club_loft_at_impact", 9, 132, 10.0, 0, "degrees", false, Profile.Type.UINT16));
        e.addField(new Field("shaft_lean_at_impact", 10, 131, 10.0, 0, "degrees", false, Profile.Type.SINT16));
        e.addField(new Field("shaft_angle_at_impact", 11, 132, 10.0, 0, "degrees", false, Profile.Type.UINT16));
        // The front vector components use scale 10000 and no units, so a stored 7071 decodes to
        // 0.7071.
        e.addField(new Field("front_vector_north", 12, 131, 10000.0, 0, "", false, Profile.Type.SINT16));
        e.addField(new Field("front_vector_east", 13, 131, 10000.0, 0, "", false, Profile.Type.SINT16));
        e.addField(new Field("front_vector_ground", 14, 131, 10000.0, 0, "", false, Profile.Type.SINT16));
        e.addField(new Field("club_id_upper", 15, 134, 1.0, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("club_id_lower", 16, 134, 1.0, 0, "", false, Profile.Type.UINT32));
        // local_timestamp uses LOCAL_DATE_TIME, unlike the DATE_TIME of field 253, though both use
        // base-type code 134.
        e.addField(new Field("local_timestamp", 17, 134, 1.0, 0, "s", false, Profile.Type.LOCAL_DATE_TIME));
        e.addField(new Field("face_to_target_at_impact", 18, 131, 10.0, 0, "degrees", false, Profile.Type.SINT16));
        e.addField(new Field("club_loft_offset_at_impact", 19, 131, 10.0, 0, "degrees", false, Profile.Type.SINT16));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    public U7_2(Mesg mesg) {
        super(mesg);
    }

    public U7_2(Mesg mesg, int i) {
        super(mesg);
    }

}
