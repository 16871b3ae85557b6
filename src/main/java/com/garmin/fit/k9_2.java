/*
 * Defines the whr_diag message (global number 233) as a static Mesg template. It holds a
 * whole-second timestamp, a scaled fractional timestamp, a raw byte payload, a checksum and a pad,
 * all registered at class initialization.
 */
package com.garmin.fit;

/**
 * Implements the WhrDiag profile message.
 */
public final class k9_2 extends Mesg {
    
    public static final Mesg e = new Mesg("whr_diag", 233);
    
    public k9_2(final Mesg mesg) {
        super(mesg);
    }
    
    public k9_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }
    
    static {
        // whr_diag
        k9_2.e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        // Scale 32768 turns the raw uint16 into seconds. For example, raw 16384 decodes to 0.5 s
        // and raw 32767 to just under 1 s.
        k9_2.e.addField(new Field("fractional_timestamp", 1, 132, 32768.0D, 0.0D, "s", false, Profile.Type.UINT16));
        k9_2.e.addField(new Field("page_data", 2, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
        k9_2.e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        k9_2.e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }
}
