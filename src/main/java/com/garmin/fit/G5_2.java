/*
 * Defines message 332, prr_event, as a shared template with a timestamp, a max weight in
 * kilograms, an exercise of type PR_REP_EXERCISE, and checksum and pad.
 */
package com.garmin.fit;

public final class G5_2 extends Mesg {
    public static final Mesg e = new Mesg("prr_event", 332);

    static {
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0,
            "",
            false, Profile.Type.DATE_TIME));

        // Only max uses 100.0 in the scale position; every other field in these templates uses
        // 1.0.
        e.addField(new Field("max", 1, 132, 100.0, 0.0,
            "kg",
            false, Profile.Type.UINT16));

        e.addField(new Field("exercise", 2, 2, 1.0, 0.0,
            "",
            false, Profile.Type.PR_REP_EXERCISE));

        e.addField(new Field("checksum", 252, 2, 1.0, 0.0,
            "",
            false, Profile.Type.CHECKSUM));

        e.addField(new Field("pad", 251, 13, 1.0, 0.0,
            "",
            false, Profile.Type.BYTE));

    }

    public G5_2(final Mesg mesg) {
        super(mesg);
    }

    public G5_2(final Mesg mesg, int ignored) {
        super(mesg);
    }

}
