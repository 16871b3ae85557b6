/*
 * Builds the FIT schema for message "power_guidance" (number 352) once, when the class loads, and
 * keeps it in e. It has no field 253 timestamp; field 0 "event_timestamp" carries the time. It
 * describes course identity, rider and equipment data, power targets, profile enums and three
 * boolean adjustments. Several fields carry a scale, so readers divide the raw value to get units.
 */
package com.garmin.fit;

public final class A5_2 extends Mesg {
    public static final Mesg e;

    static {
        Mesg mesg = new Mesg("power_guidance", 352);
        e = mesg;
        Profile.Type profile$Type = Profile.Type.DATE_TIME;
        mesg.addField(new Field("event_timestamp", 0, 134, 1.0d, 0.0d, "", false, profile$Type));
        Profile.Type profile$Type2 = Profile.Type.STRING;
        // Base type 7 is a string.
        mesg.addField(new Field("name", 1, 7, 1.0d, 0.0d, "", false, profile$Type2));
        Profile.Type profile$Type3 = Profile.Type.UINT16;
        mesg.addField(new Field("split_count", 2, 132, 1.0d, 0.0d, "", false, profile$Type3));
        Profile.Type profile$Type4 = Profile.Type.UINT32Z;
        // Base type 140 is UINT32Z, where zero marks an invalid value.
        mesg.addField(new Field("course_serial_number", 3, 140, 1.0d, 0.0d, "", false, profile$Type4));
        mesg.addField(new Field("course_time_created", 4, 134, 1.0d, 0.0d, "", false, profile$Type));
        Profile.Type profile$Type5 = Profile.Type.MANUFACTURER;
        mesg.addField(new Field("course_manufacturer", 5, 132, 1.0d, 0.0d, "", false, profile$Type5));
        // Watts are stored raw, with scale 1.
        mesg.addField(new Field("user_ftp", 6, 132, 1.0d, 0.0d, "watts", false, profile$Type3));
        Profile.Type profile$Type6 = Profile.Type.FLOAT32;
        // Coefficients and effort are FLOAT32 (base type 136).
        mesg.addField(new Field("goal_effort", 7, 136, 1.0d, 0.0d, "", false, profile$Type6));
        mesg.addField(new Field("aero_coefficient", 8, 136, 1.0d, 0.0d, "", false, profile$Type6));
        mesg.addField(new Field("rolling_resistance_coefficient", 9, 136, 1.0d, 0.0d, "", false, profile$Type6));
        // Scale 100: a raw 7500 reads as 75.00 kg. The same holds for equipment_mass.
        mesg.addField(new Field("rider_mass", 10, 132, 100.0d, 0.0d, "kg", false, profile$Type3));
        mesg.addField(new Field("equipment_mass", 11, 132, 100.0d, 0.0d, "kg", false, profile$Type3));
        mesg.addField(new Field("elevation_segment_tolerance", 12, 136, 1.0d, 0.0d, "", false, profile$Type6));
        Profile.Type profile$Type7 = Profile.Type.UINT32;
        // Scale 100: a raw 50000 reads as 500 m.
        mesg.addField(new Field("min_split_length", 13, 134, 100.0d, 0.0d, "m", false, profile$Type7));
        // Scale 1000: a raw 3600000 reads as 3600 s, so the raw value is in milliseconds.
        mesg.addField(new Field("estimated_duration", 14, 134, 1000.0d, 0.0d, "s", false, profile$Type7));
        // A float percentage with no scale.
        mesg.addField(new Field("ftp_usage_percent", 15, 136, 1.0d, 0.0d, "%", false, profile$Type6));
        // Power targets are UINT32 (base type 134) percentages stored raw.
        mesg.addField(new Field("max_power_target", 16, 134, 1.0d, 0.0d, "%", false, profile$Type7));
        mesg.addField(new Field("mean_power_target", 17, 134, 1.0d, 0.0d, "%", false, profile$Type7));
        Profile.Type profile$Type8 = Profile.Type.POWER_GUIDANCE_AERO_PROFILE;
        // Aero and terrain profiles are enums (base type 0) with their own Profile.Type.
        mesg.addField(new Field("aero_profile", 18, 0, 1.0d, 0.0d, "", false, profile$Type8));
        Profile.Type profile$Type9 = Profile.Type.POWER_GUIDANCE_TERRAIN_PROFILE;
        mesg.addField(new Field("terrain_profile", 19, 0, 1.0d, 0.0d, "", false, profile$Type9));
        Profile.Type profile$Type10 = Profile.Type.BOOL;
        // Fields 20 to 22 are BOOL enums.
        mesg.addField(new Field("adjust_for_wind", 20, 0, 1.0d, 0.0d, "", false, profile$Type10));
        mesg.addField(new Field("adjust_for_stamina", 21, 0, 1.0d, 0.0d, "", false, profile$Type10));
        mesg.addField(new Field("adjust_for_altitude", 22, 0, 1.0d, 0.0d, "", false, profile$Type10));
        mesg.addField(new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM));
        mesg.addField(new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE));
    }

    public A5_2(Mesg mesg) {
        super(mesg);
    }

    public A5_2(Mesg mesg, int i) {
        super(mesg);
    }
}
