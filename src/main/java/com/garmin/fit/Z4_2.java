/*
 * Defines a template message muscle_map_meta, number 333, whose only data field is a UINT16
 * version followed by checksum and pad; the constructors just pass a Mesg to the superclass.
 */
package com.garmin.fit;

public final class Z4_2 extends Mesg {

    public static final Mesg e = new Mesg("muscle_map_meta", 333);

    static {
        // MuscleMapMeta
        e.addField(new Field("version", 0, 132, 1.0, 0, "", false, Profile.Type.UINT16));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    };

    public Z4_2(final Mesg mesg) {
        super(mesg);
    }

    public Z4_2(final Mesg mesg, int ignored) {
        super(mesg);
    }

}
