/*
 * Defines the template for message 195, "incident_record", as one static Mesg filled once when the
 * class loads. Each Field gives a name, field number, stored type, scale, offset, units and
 * profile type, and fields are added in the order listed. Instances only wrap a given Mesg through
 * the superclass constructor, so all of the field layout lives in the shared e.
 */
package com.garmin.fit;

public final class g4_2 extends Mesg {
    public static final Mesg e = new Mesg("incident_record", 195);

    static {
        Field field0 = new Field("message_index", 254, 132, 1.0d, 0.0d, "", false, Profile.Type.MESSAGE_INDEX);
        e.addField(field0);

        Field field1 = new Field("timestamp", 253, 134, 1.0d, 0.0d, "s", false, Profile.Type.DATE_TIME);
        e.addField(field1);

        Field field2 = new Field("position_lat", 0, 133, 1.0d, 0.0d, "semicircles", false, Profile.Type.SINT32);
        e.addField(field2);

        Field field3 = new Field("position_long", 1, 133, 1.0d, 0.0d, "semicircles", false, Profile.Type.SINT32);
        e.addField(field3);

        // Scale 100 means the stored integer counts hundredths of a meter, so a raw 1234 decodes
        // to 12.34 m.
        Field field4 = new Field("distance", 2, 134, 100.0d, 0.0d, "m", false, Profile.Type.UINT32);
        e.addField(field4);

        // Scale 1000 on speed: a raw 2500 decodes to 2.5 m/s.
        Field field5 = new Field("speed", 3, 132, 1000.0d, 0.0d, "m/s", false, Profile.Type.UINT16);
        e.addField(field5);

        // The two probability fields also use scale 1000, so a raw 750 reads as 0.75.
        Field field6 = new Field("probability", 4, 132, 1000.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field6);

        Field field7 = new Field("detector_probability", 5, 132, 1000.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field7);

        // The three accel thresholds and the two vib deltas keep scale 1, so their raw values are
        // used as stored.
        Field field8 = new Field("accel_mean_threshold", 6, 132, 1.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field8);

        Field field9 = new Field("accel_std_threshold", 7, 132, 1.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field9);

        Field field10 = new Field("accel_range_threshold", 8, 132, 1.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field10);

        Field field11 = new Field("vib_start_delta", 9, 132, 1.0d, 0.0d, "ms", false, Profile.Type.UINT16);
        e.addField(field11);

        Field field12 = new Field("vib_stop_delta", 10, 132, 1.0d, 0.0d, "ms", false, Profile.Type.UINT16);
        e.addField(field12);

        Field field13 = new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM);
        e.addField(field13);

        Field field14 = new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE);
        e.addField(field14);
    }

    public g4_2(Mesg mesg) {
        super(mesg);
    }

    public g4_2(Mesg mesg, int i) {
        super(mesg);
    }
}
