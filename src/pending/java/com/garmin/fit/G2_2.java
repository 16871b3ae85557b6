package com.garmin.fit;

public final class G2_2 extends F4_2 {
    public static final F4_2 e = new F4_2("fbt_lha_sleep_median", 391);

    static {
        // 254 and 253 are the FIT common field numbers for message index and timestamp.
        e.e(new I2_2("message_index", 254, 132, 1.0, 0.0,
            "",
            false, Profile.Type.MESSAGE_INDEX));

        e.e(new I2_2("timestamp", 253, 134, 1.0, 0.0,
            "",
            false, Profile.Type.DATE_TIME));

        e.e(new I2_2("departure_time", 0, 134, 1.0, 0.0,
            "",
            false, Profile.Type.DATE_TIME));

        // Signed 16-bit: -32768 to 32766 usable, since 32767 is the FIT invalid sint16 value.
        e.e(new I2_2("start_time", 1, 131, 1.0, 0.0,
            "",
            false, Profile.Type.SINT16));

        e.e(new I2_2("end_time", 2, 131, 1.0, 0.0,
            "",
            false, Profile.Type.SINT16));

        e.e(new I2_2("duration", 3, 131, 1.0, 0.0,
            "",
            false, Profile.Type.SINT16));

        e.e(new I2_2("checksum", 252, 2, 1.0, 0.0,
            "",
            false, Profile.Type.CHECKSUM));

        e.e(new I2_2("pad", 251, 13, 1.0, 0.0,
            "",
            false, Profile.Type.BYTE));

    }

    public G2_2(final F4_2 mesg) {
        super(mesg);
    }

    /**
     * The int argument is unused.
     */
    public G2_2(final F4_2 mesg, int ignored) {
        super(mesg);
    }

}
