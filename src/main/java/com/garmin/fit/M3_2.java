/*
 * Builds a shared static Mesg named hrv with number 78 and three fields, passing each type inline;
 * time alone uses 1000.0 where the others use 1.0.
 */
package com.garmin.fit;

public final class M3_2 extends Mesg {

    public static final Mesg e = new Mesg("hrv", 78);
    static {
        e.addField(new Field("time", 0, 132, 1000.0, 0.0, "s", false, Profile.Type.UINT16));

        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));

        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));

    }

    public M3_2(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public M3_2(final Mesg mesg, int ignored) {
        super(mesg);
    }


}
