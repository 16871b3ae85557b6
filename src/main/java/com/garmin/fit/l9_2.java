/*
 * Defines the whrm_activity_level message (global number 199) as a static Mesg template. It has a
 * fractional timestamp but no field 253 timestamp, plus an activity level, a raw uint32, a
 * checksum and a pad.
 */
package com.garmin.fit;

/**
 * Implements the WhrmActivityLevel profile message.
 */
public final class l9_2 extends Mesg {
    
    public static final Mesg e = new Mesg("whrm_activity_level", 199);
    
    public l9_2(final Mesg mesg) {
        super(mesg);
    }
    
    public l9_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }
    
    static {
        // whrm_activity_level
        l9_2.e.addField(new Field("fractional_timestamp", 0, 132, 32768.0D, 0.0D, "s", false, Profile.Type.UINT16));
        // The fractional_timestamp field above uses scale 32768, so raw 16384 decodes to 0.5 s.
        l9_2.e.addField(new Field("activity_level", 1, 2, 1.0D, 0.0D, "", false, Profile.Type.UINT8));
        // raw32 is an unscaled uint32 (base type 134).
        l9_2.e.addField(new Field("raw32", 2, 134, 1.0D, 0.0D, "", false, Profile.Type.UINT32));
        l9_2.e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        l9_2.e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }
}
