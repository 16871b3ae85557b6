/*
 * Defines message 510, "eqn_hr_zone_limits". It is built once into the shared template e as a
 * timestamp, five lower limits in bpm, and the trailing checksum and pad fields.
 */
package com.garmin.fit;

public final class Y1_2 extends Mesg {

    public static final Mesg e = new Mesg("eqn_hr_zone_limits", 510);
    
    static {
        // timestamp
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s",
            false, Profile.Type.DATE_TIME));

        // The five limits all share one shape: UINT16 with scale 1 and offset 0, so a stored 150
        // reads as 150 bpm. Their numbers 0 to 4 follow zone order.
        e.addField(new Field("zone_1_lower_limit", 0, 132, 1.0, 0.0, "bpm",
            false, Profile.Type.UINT16));
        e.addField(new Field("zone_2_lower_limit", 1, 132, 1.0, 0.0, "bpm",
            false, Profile.Type.UINT16));
        e.addField(new Field("zone_3_lower_limit", 2, 132, 1.0, 0.0, "bpm",
            false, Profile.Type.UINT16));
        e.addField(new Field("zone_4_lower_limit", 3, 132, 1.0, 0.0, "bpm",
            false, Profile.Type.UINT16));
        e.addField(new Field("zone_5_lower_limit", 4, 132, 1.0, 0.0, "bpm",
            false, Profile.Type.UINT16));

        // checksum
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false,
            Profile.Type.CHECKSUM));
        // padding
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false,
            Profile.Type.BYTE));
    }

    /**
     * Passes the message to Mesg; the layout comes from e.
     */
    public Y1_2(Mesg mesg) {
        super(mesg);
    }
    
    public Y1_2(Mesg mesg, int value) {
        super(mesg);
    }
}
