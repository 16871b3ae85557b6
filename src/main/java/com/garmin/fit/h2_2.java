/*
 * Builds the static template for message 512, "ete_osw_sync_packet", with two date-time fields, an
 * unsigned 16-bit avg_temperature at scale 1, checksum and pad. Instances only wrap a given Mesg.
 */
package com.garmin.fit;

public final class h2_2 extends Mesg {
    public static final Mesg e = new Mesg("ete_osw_sync_packet", 512);

    static {
        Field field0 = new Field("timestamp", 253, 134, 1.0d, 0.0d, "s", false, Profile.Type.DATE_TIME);
        e.addField(field0);

        // Both time fields share the date-time profile type and seconds units, so they decode the
        // same way.
        Field field1 = new Field("timestamp_first_sample", 0, 134, 1.0d, 0.0d, "s", false, Profile.Type.DATE_TIME);
        e.addField(field1);

        Field field2 = new Field("avg_temperature", 1, 132, 1.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field2);

        Field field3 = new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM);
        e.addField(field3);

        Field field4 = new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE);
        e.addField(field4);
    }

    public h2_2(Mesg mesg) {
        super(mesg);
    }

    public h2_2(Mesg mesg, int i) {
        super(mesg);
    }
}
