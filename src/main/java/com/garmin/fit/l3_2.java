/*
 * Defines the gnss_sat_data_fit message (global number 325) as a static Mesg template. The static
 * block adds a timestamp, six uint8 count fields, a checksum and a pad. The constructors wrap an
 * existing Mesg via Mesg(Mesg).
 */
package com.garmin.fit;

/**
 * Implements the GnssSatDataFit profile message.
 */
public final class l3_2 extends Mesg {
    
    public static final Mesg e = new Mesg("gnss_sat_data_fit", 325);
    
    public l3_2(final Mesg mesg) {
        super(mesg);
    }
    
    public l3_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }
    
    static {
        // gnss_sat_data_fit
        l3_2.e.addField(new Field("timestamp", 253, 134, 1.0D, 0.0D, "s", false, Profile.Type.DATE_TIME));
        // Each of the six count fields is a uint8 with scale 1, offset 0 and the unit string bf,
        // so decoding returns the raw byte unchanged.
        l3_2.e.addField(new Field("num_used_tracked", 0, 2, 1.0D, 0.0D, "bf", false, Profile.Type.UINT8));
        l3_2.e.addField(new Field("num_lbe_cpe", 1, 2, 1.0D, 0.0D, "bf", false, Profile.Type.UINT8));
        l3_2.e.addField(new Field("num_ape_hdop", 2, 2, 1.0D, 0.0D, "bf", false, Profile.Type.UINT8));
        l3_2.e.addField(new Field("num_cno_low_mid", 3, 2, 1.0D, 0.0D, "bf", false, Profile.Type.UINT8));
        l3_2.e.addField(new Field("num_cno_high_elev_low", 4, 2, 1.0D, 0.0D, "bf", false, Profile.Type.UINT8));
        l3_2.e.addField(new Field("num_elev_mid_high", 5, 2, 1.0D, 0.0D, "bf", false, Profile.Type.UINT8));
        l3_2.e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        l3_2.e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }
}
