/*
 * Builds the static template for message 44, "inertial_event", with a timestamp, a one-byte
 * time256, an event type, a byte payload and fractional_timestamp. The component on time256 makes
 * decoding it also fill field 3.
 */
package com.garmin.fit;

public final class h4_2 extends Mesg {
    public static final Mesg e = new Mesg("inertial_event", 44);

    static {
        Field field0 = new Field("timestamp", 253, 134, 1.0d, 0.0d, "s", false, Profile.Type.DATE_TIME);
        e.addField(field0);

        Field field1 = new Field("time256", 0, 2, 256.0d, 0.0d, "s", false, Profile.Type.UINT8);
        e.addField(field1);
        // time256 expands into fractional_timestamp (field 3)
        ((Field) e.fields.get(1)).components.add(new FieldComponent(3, false, 8, 256.0d, 0.0d));

        Field field2 = new Field("type", 1, 0, 1.0d, 0.0d, "", false, Profile.Type.INERTIAL_EVENT_TYPE);
        e.addField(field2);

        Field field3 = new Field("data", 2, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE);
        e.addField(field3);

        Field field4 = new Field("fractional_timestamp", 3, 132, 32768.0d, 0.0d, "s", false, Profile.Type.UINT16);
        e.addField(field4);

        Field field5 = new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM);
        e.addField(field5);

        Field field6 = new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE);
        e.addField(field6);
    }

    public h4_2(Mesg mesg) {
        super(mesg);
    }

    public h4_2(Mesg mesg, int i) {
        super(mesg);
    }
}
