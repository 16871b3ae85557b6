package com.garmin.fit;

/**
 *  Definition of the rally_x10_cycle_event message.
 **/
public final class P5_2 extends Mesg {

    /**
     * Definition of rally_x10_cycle_event, message number 460. Each name suffix repeats its
     * field's scale, for example _s2048 with scale 2048 and _n32 with scale 32.
     */
    public static final Mesg e = new Mesg("rally_x10_cycle_event", 460);

    static {
        // Raw ticks are divided by 32768 to give seconds, so a raw 98304 reads as 3 s. UINT64
        // leaves room for very long recordings.
        e.addField(new Field(
                "timestamp_32k", // Name of field...
                0, // Field number.
                143, // Base type of field.
                32768, // Scale units for field
                0, // Offset units for field
                "s", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT64
        ));


        // Scale 2048 gives steps of about 0.49 ms. A raw 1024 reads as 0.5 s, and the UINT16 limit
        // of 65535 is just under 32 s.
        e.addField(new Field(
                "accum_period_s2048", // Name of field...
                1, // Field number.
                132, // Base type of field.
                2048, // Scale units for field
                0, // Offset units for field
                "s", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT16
        ));


        // Power is signed and unscaled, so negative watts can be stored, within -32768 to 32767 W.
        e.addField(new Field(
                "event_power_w", // Name of field...
                2, // Field number.
                131, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "W", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        e.addField(new Field(
                "accum_power_w", // Name of field...
                3, // Field number.
                131, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "W", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        // Torque is kept in 1/32 N*m, so a raw 320 reads as 10 N*m. The SINT16 limits it to
        // roughly ±1024 N*m.
        e.addField(new Field(
                "event_torque_n32", // Name of field...
                4, // Field number.
                131, // Base type of field.
                32, // Scale units for field
                0, // Offset units for field
                "N*m", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        e.addField(new Field(
                "accum_torque_n32", // Name of field...
                5, // Field number.
                131, // Base type of field.
                32, // Scale units for field
                0, // Offset units for field
                "N*m", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        // Work is kept in quarter joules, so a raw 10 reads as 2.5 J and the SINT16 caps it near
        // ±8192 J.
        e.addField(new Field(
                "event_work_j4", // Name of field...
                6, // Field number.
                131, // Base type of field.
                4, // Scale units for field
                0, // Offset units for field
                "J", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        e.addField(new Field(
                "accum_work_j4", // Name of field...
                7, // Field number.
                131, // Base type of field.
                4, // Scale units for field
                0, // Offset units for field
                "J", // Units of field
                false, // field is not accumulated
                Profile.Type.SINT16
        ));


        // Crank angle stays at scale 1 with units lsb; this definition does not convert the raw
        // count to degrees.
        e.addField(new Field(
                "event_crank_angle_b256", // Name of field...
                8, // Field number.
                134, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "lsb", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT32
        ));


        e.addField(new Field(
                "balance_pct", // Name of field...
                9, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "%", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT8
        ));


        e.addField(new Field(
                "cadence_rpm", // Name of field...
                10, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "rpm", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT8
        ));


        // Kept as a raw UINT8; this definition names none of its bits.
        e.addField(new Field(
                "event_overflow_flags", // Name of field...
                11, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.UINT8
        ));


        // event_type is decoded as a RALLY_X10_CYCLE_EVENT_TYPE code, not used as a number.
        e.addField(new Field(
                "event_type", // Name of field...
                12, // Field number.
                0, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.RALLY_X10_CYCLE_EVENT_TYPE
        ));


        e.addField(new Field(
                "checksum", // Name of field...
                252, // Field number.
                2, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.CHECKSUM
        ));


        e.addField(new Field(
                "pad", // Name of field...
                251, // Field number.
                13, // Base type of field.
                1, // Scale units for field
                0, // Offset units for field
                "", // Units of field
                false, // field is not accumulated
                Profile.Type.BYTE
        ));


    }

    public P5_2(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public P5_2(Mesg mesg, int i) {
        super(mesg);
    }


}
