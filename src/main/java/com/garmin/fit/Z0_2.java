/*
 * Builds a shared template message named debug_state with number 41 and registers its fields once,
 * when the class loads. The two constructors only wrap an existing Mesg through the superclass.
 */
package com.garmin.fit;

public final class Z0_2 extends Mesg {

    public static final Mesg e = new Mesg("debug_state", 41);

    static {
        // DebugState
        e.addField(new Field("timestamp", 253, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));  // Units s
        e.addField(new Field("time256", 0, 2, 256.0, 0, "s", false, Profile.Type.UINT8));  // Units s
        // time256 also expands into fractional_timestamp (field 3)
        ( (Field) e.fields.get(1)).components.add(new FieldComponent(3, false, 8, 256.0, 0));
        e.addField(new Field("battery_voltage", 1, 132, 1000.0, 0, "V", false, Profile.Type.UINT16));  // Units V
        e.addField(new Field("temperature", 2, 131, 100.0, 0, "C", false, Profile.Type.SINT16));  // Units C
        e.addField(new Field("fractional_timestamp", 3, 132, 32768.0, 0, "s", false, Profile.Type.UINT16));  // Units s
        e.addField(new Field("system_flags", 4, 134, 1.0, 0, "", false, Profile.Type.DEBUG_SYSTEM_FLAGS));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    };

    public Z0_2(final Mesg mesg) {
        super(mesg);
    }

    public Z0_2(final Mesg mesg, int ignored) {
        super(mesg);
    }

}
