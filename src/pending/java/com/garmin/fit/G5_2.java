package com.garmin.fit;

public final class G5_2 extends F4_2 {
    public static final F4_2 e = new F4_2("prr_event", 332);

    static {
        e.e(new I2_2("timestamp", 253, 134, 1.0, 0.0,
            "",
            false, Profile.Type.UINT32));

        // Scale 100: a raw 8050 decodes to 80.5 kg, and the largest valid raw 65534 to 655.34 kg.
        e.e(new I2_2("max", 1, 132, 100.0, 0.0,
            "kg",
            false, Profile.Type.UINT16));

        e.e(new I2_2("exercise", 2, 2, 1.0, 0.0,
            "",
            false, Profile.Type.PR_REP_EXERCISE));

        e.e(new I2_2("checksum", 252, 2, 1.0, 0.0,
            "",
            false, Profile.Type.CHECKSUM));

        e.e(new I2_2("pad", 251, 13, 1.0, 0.0,
            "",
            false, Profile.Type.BYTE));

    }

    public G5_2(final F4_2 mesg) {
        super(mesg);
    }

    /**
     * The int argument is unused.
     */
    public G5_2(final F4_2 mesg, int ignored) {
        super(mesg);
    }

}
