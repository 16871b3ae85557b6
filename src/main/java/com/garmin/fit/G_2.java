/*
 * Describes message number 265, named automotive_data, as one shared Mesg whose field list is
 * built once when the class loads. It also wraps other Mesg instances under this type. The static
 * block registers every field on e, so e serves as the layout template. Each constructor just
 * passes its Mesg to the Mesg constructor and never reads or changes e.
 */
package com.garmin.fit;

public final class G_2 extends Mesg {

    /**
     * Both this initializer and the static block below run during class initialization, so code
     * outside the class only ever sees e with all of its fields added.
     */
    public static final Mesg e = new Mesg("automotive_data", 265);

    // Field arguments: name, number, base type, scale, offset, units, accumulated, profile type.
    static {
        // Field numbers run from 0 to 28 in list order, one field per number.
        e.addField(new Field("commit_time", 0, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));
        e.addField(new Field("gps_timestamp", 1, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));
        e.addField(new Field("latitude", 2, 133, 1.0, 0, "Semicircle", false, Profile.Type.SINT32));
        e.addField(new Field("longitude", 3, 133, 1.0, 0, "Semicircle", false, Profile.Type.SINT32));
        e.addField(new Field("elevation", 4, 133, 1.0, 0, "Semicircle", false, Profile.Type.SINT32));
        e.addField(new Field("yaw", 5, 133, 1.0, 0, "Semicircle", false, Profile.Type.SINT32));
        e.addField(new Field("pitch", 6, 133, 1.0, 0, "Semicircle", false, Profile.Type.SINT32));
        e.addField(new Field("roll", 7, 133, 1.0, 0, "Semicircle", false, Profile.Type.SINT32));
        // A scale of 256 means a stored raw 2560 reads as 10 Meters/Sec; the g-force, speedometer
        // and odometer fields use the same 256.
        e.addField(new Field("speed", 8, 133, 256.0, 0, "Meters/Sec", false, Profile.Type.SINT32));
        e.addField(new Field("g_force_x", 9, 133, 256.0, 0, "m/s^2", false, Profile.Type.SINT32));
        e.addField(new Field("g_force_y", 10, 133, 256.0, 0, "m/s^2", false, Profile.Type.SINT32));
        e.addField(new Field("g_force_z", 11, 133, 256.0, 0, "m/s^2", false, Profile.Type.SINT32));
        e.addField(new Field("speedometer", 12, 134, 256.0, 0, "KPH", false, Profile.Type.UINT32));
        e.addField(new Field("odometer", 13, 134, 256.0, 0, "Kilometers", false, Profile.Type.UINT32));
        e.addField(new Field("tachometer", 14, 132, 1.0, 0, "RPM", false, Profile.Type.UINT16));
        e.addField(new Field("steering_angle", 15, 132, 1.0, 0, "Semicircle", false, Profile.Type.UINT16));
        e.addField(new Field("gear_setting", 16, 0, 1.0, 0, "", false, Profile.Type.AUTOMOTIVE_GEAR_SETTING));
        e.addField(new Field("accelerator_pedal_percentage", 17, 132, 1.0, 0, "Scaled", false, Profile.Type.UINT16));
        // Scale 8 here, so a raw 800 reads as 100 PSI; oil pressure and distance traversed share
        // this scale.
        e.addField(new Field("brake_pressure", 18, 132, 8.0, 0, "PSI", false, Profile.Type.UINT16));
        e.addField(new Field("oil_pressure", 19, 132, 8.0, 0, "PSI", false, Profile.Type.UINT16));
        e.addField(new Field("engine_coolant_temperature", 20, 132, 1.0, 0, "C", false, Profile.Type.UINT16));
        e.addField(new Field("transfer_case_status", 21, 0, 1.0, 0, "", false, Profile.Type.AUTOMOTIVE_TRANSFER_CASE_STATUS));
        e.addField(new Field("axle_lock_status", 22, 0, 1.0, 0, "", false, Profile.Type.AUTOMOTIVE_AXLE_LOCK_STATUS));
        e.addField(new Field("lap_number", 23, 132, 1.0, 0, "Laps", false, Profile.Type.UINT16));
        e.addField(new Field("segment_number", 24, 132, 1.0, 0, "Lap Segments", false, Profile.Type.UINT16));
        e.addField(new Field("lap_time", 25, 143, 1.0, 0, "Nanoseconds", false, Profile.Type.UINT64));
        e.addField(new Field("segment_time", 26, 143, 1.0, 0, "Nanoseconds", false, Profile.Type.UINT64));
        e.addField(new Field("distance_traversed", 27, 132, 8.0, 0, "Meters", false, Profile.Type.UINT16));
        e.addField(new Field("heart_rate", 28, 2, 1.0, 0, "bpm", false, Profile.Type.UINT8));
        // Checksum takes number 252 and is added before pad at 251, so registration order does not
        // match number order.
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    /**
     * Passes the given Mesg straight to the Mesg constructor; nothing here checks that it is
     * message 265.
     */
    public G_2(Mesg mesg) {
        super(mesg);
    }

    // The int argument is ignored.
    public G_2(Mesg mesg, int value) {
        super(mesg);
    }

}
