/*
 * Defines a shared Mesg template, rally_x10_zerocal_offset with 456. It holds strain_offset,
 * accel_offset and gyro_offset as FLOAT32, two SINT16 temperatures in degrees C and a SINT32 value
 * in N*m, then checksum and pad. The constructors forward a Mesg to the superclass.
 */
package com.garmin.fit;

import com.garmin.fit.Profile.Type;

public final class b6_2 extends Mesg {

    public static final Mesg e;
    static {
        // RallyZerocalOffset
        e = new Mesg("rally_x10_zerocal_offset", 456);
            e.addField(new Field("strain_offset", 0, 136, 1, 0, "lsb",
                false, Type.FLOAT32));

            // This field and imu_offset_temp pass 256, and last_cal_torque_corr_n32 passes 32, in
            // the fourth position, where every other field here passes 1.
            e.addField(new Field("strain_offset_temp", 1, 131, 256, 0, "degrees C",
                false, Type.SINT16));

            e.addField(new Field("accel_offset", 2, 136, 1, 0, "lsb",
                false, Type.FLOAT32));

            e.addField(new Field("gyro_offset", 3, 136, 1, 0, "lsb",
                false, Type.FLOAT32));

            e.addField(new Field("imu_offset_temp", 4, 131, 256, 0, "degrees C",
                false, Type.SINT16));

            e.addField(new Field("last_cal_torque_corr_n32", 5, 133, 32, 0, "N*m",
                false, Type.SINT32));

            e.addField(new Field("checksum", 252, 2, 1, 0, "",
                false, Type.CHECKSUM));

            e.addField(new Field("pad", 251, 13, 1, 0, "",
                false, Type.BYTE));


    }

    public b6_2(final Mesg mesg) {
        super(mesg);
    }

    public b6_2(final Mesg mesg, int ignored) {
        super(mesg);
    }
}
