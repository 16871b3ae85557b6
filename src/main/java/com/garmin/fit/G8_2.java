/*
 * Builds a small message layout named "ui" (number 61) once, in the static Mesg e, with one field
 * each of UINT32, UINT16 and UINT8 plus checksum and pad. The two constructors only pass mesg to
 * the base class.
 */
package com.garmin.fit;

public final class G8_2 extends Mesg { 
    public static final Mesg e;

    static {
        e = new Mesg("ui", 61);
        e.addField(new Field("uint32", 0, 134, 1, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("uint16", 1, 132, 1, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("uint8", 2, 2, 1, 0, "", false, Profile.Type.UINT8));
        e.addField(new Field("checksum", 252, 2, 1, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1, 0, "", false, Profile.Type.BYTE));
    }

    public G8_2(Mesg mesg) {
        super(mesg);
    }

    public G8_2(Mesg mesg, int i) {
        super(mesg);
    }
}
