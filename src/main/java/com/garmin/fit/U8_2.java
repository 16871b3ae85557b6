/*
 * Declares the template for FIT message 146, vector_research_log, which stores force, acceleration
 * and pco samples with a cycle count and timing.
 */
package com.garmin.fit;

public final class U8_2 extends Mesg {


    public static final Mesg e;

    static {
        e = new Mesg("vector_research_log", 146);
        e.addField(new Field("timestamp", 253, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));
        // time256 stores fractions of a second at scale 256. The component attached next expands
        // its 8 bits into field 4, fractional_timestamp, at the same scale with accumulation off,
        // so a stored 64 gives 0.25 s.
        e.addField(new Field("time256", 0, 2, 256.0, 0, "s", false, Profile.Type.UINT8));
        // time256 is the second field added above
        e.fields.get(1).components.add(new FieldComponent(4, false, 8, 256.0, 0));
        e.addField(new Field("force", 1, 131, 16.0, 0, "N", false, Profile.Type.SINT16));
        e.addField(new Field("accel", 2, 131, 256.0, 0, "m/s^2", false, Profile.Type.SINT16));
        e.addField(new Field("pco", 3, 131, 16.0, 0, "mm", false, Profile.Type.SINT16));
        // fractional_timestamp itself uses scale 32768, finer than time256, so a directly stored
        // 16384 reads as 0.5 s.
        e.addField(new Field("fractional_timestamp", 4, 132, 32768.0, 0, "s", false, Profile.Type.UINT16));
        e.addField(new Field("cycle_count", 5, 2, 1.0, 0, "", false, Profile.Type.UINT8));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    }

    public U8_2(Mesg mesg) {
        super(mesg);
    }

    public U8_2(Mesg mesg, int i) {
        super(mesg);
    }

}
