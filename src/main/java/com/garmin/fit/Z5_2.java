/*
 * Defines a template message rally_x10_temperature, number 446, with a timestamp_32k counter and
 * four SINT16 temperature readings registered once by the static block. Both constructors wrap a
 * given Mesg.
 */
package com.garmin.fit;

public final class Z5_2 extends Mesg {

    public static final Mesg e = new Mesg("rally_x10_temperature", 446);

    static {
        e.addField(new Field("timestamp_32k", 0, 134, 32768.0, 0, "s", false, Profile.Type.UINT32));  // Units s
        // The four temperature fields share every argument except name and field number, which
        // runs from 1 to 4.
        e.addField(new Field("cpu_temp", 1, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16));  // Units degrees C
        e.addField(new Field("imu_temp", 2, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16));  // Units degrees C
        e.addField(new Field("afe_temp", 3, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16));  // Units degrees C
        e.addField(new Field("pmic_temp", 4, 131, 256.0, 0, "degrees C", false, Profile.Type.SINT16));  // Units degrees C
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    };

    public Z5_2(final Mesg mesg) {
        super(mesg);
    }

    public Z5_2(final Mesg mesg, int ignored) {
        super(mesg);
    }

}
