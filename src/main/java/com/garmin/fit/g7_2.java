/*
 * Describes message 278, "software_image", as a static template built at class load from fields
 * added in order, each with a number, stored type, scale and units. Instances only wrap an
 * existing Mesg and add no logic.
 */
package com.garmin.fit;

public final class g7_2 extends Mesg {
    public static final Mesg e = new Mesg("software_image", 278);

    static {
        Field field0 = new Field("message_index", 254, 132, 1.0d, 0.0d, "", false, Profile.Type.MESSAGE_INDEX);
        e.addField(field0);

        // Version uses scale 100, so a raw 1234 reads as version 12.34.
        Field field1 = new Field("version", 0, 132, 100.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field1);

        Field field2 = new Field("part_number", 1, 132, 1.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field2);

        Field field3 = new Field("dash_number", 2, 2, 1.0d, 0.0d, "", false, Profile.Type.UINT8);
        e.addField(field3);

        Field field4 = new Field("antfs_index", 3, 132, 1.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field4);

        Field field5 = new Field("hwm_rgn", 4, 2, 1.0d, 0.0d, "", false, Profile.Type.UINT8);
        e.addField(field5);

        // Scale is 1 and units are bytes/sec, so the raw unsigned 32-bit value is the rate itself.
        Field field6 = new Field("byte_update_rate", 5, 134, 1.0d, 0.0d, "bytes/sec", false, Profile.Type.UINT32);
        e.addField(field6);

        Field field7 = new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM);
        e.addField(field7);

        Field field8 = new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE);
        e.addField(field8);
    }

    public g7_2(Mesg mesg) {
        super(mesg);
    }

    public g7_2(Mesg mesg, int i) {
        super(mesg);
    }
}
