/*
 * Builds the static template for message 284, "recovery_time", registering its fields in add order
 * at class load. Field 5 is a 16-bit value with a component that unpacks part of it into field 6,
 * so decoding field 5 also fills field 6.
 */
package com.garmin.fit;

public final class g6_2 extends Mesg {
    public static final Mesg e = new Mesg("recovery_time", 284);

    static {
        Field field0 = new Field("recovery_time_minutes", 0, 132, 1.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field0);

        Field field1 = new Field("recovery_time_start", 1, 134, 1.0d, 0.0d, "", false, Profile.Type.UINT32);
        e.addField(field1);

        // These change fields are signed 16-bit, so they may hold negative values.
        Field field2 = new Field("recovery_time_change_based_on_physical_activity", 2, 131, 1.0d, 0.0d, "", false, Profile.Type.SINT16);
        e.addField(field2);

        Field field3 = new Field("recovery_time_change_based_on_sleep", 3, 131, 1.0d, 0.0d, "", false, Profile.Type.SINT16);
        e.addField(field3);

        Field field4 = new Field("recovery_time_change_based_on_stress_and_recovery", 4, 131, 1.0d, 0.0d, "", false, Profile.Type.SINT16);
        e.addField(field4);

        Field field5 = new Field("recovery_time_change_phrase", 5, 132, 1.0d, 0.0d, "", false, Profile.Type.UINT16);
        e.addField(field5);
        // The phrase field carries the phrase type (field 6) in its low 8 bits
        ((Field) e.fields.get(5)).components.add(new FieldComponent(6, false, 8, 1.0d, 0.0d));

        Field field6 = new Field("recovery_time_change_phrase_type", 6, 0, 1.0d, 0.0d, "", false, Profile.Type.RECOVERY_TIME_CHANGE);
        e.addField(field6);

        Field field7 = new Field("checksum", 252, 2, 1.0d, 0.0d, "", false, Profile.Type.CHECKSUM);
        e.addField(field7);

        Field field8 = new Field("pad", 251, 13, 1.0d, 0.0d, "", false, Profile.Type.BYTE);
        e.addField(field8);
    }

    public g6_2(Mesg mesg) {
        super(mesg);
    }

    public g6_2(Mesg mesg, int i) {
        super(mesg);
    }
}
