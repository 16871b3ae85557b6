/*
 * Defines the speed_zone message (global number 53) as a static Mesg template. It has a message
 * index, an upper speed limit, a name, a checksum and a pad, all added once at class
 * initialization.
 */
package com.garmin.fit;

/**
 * Implements the SpeedZone profile message.
 */
public final class l7_2 extends Mesg {
    
    public static final Mesg e = new Mesg("speed_zone", 53);
    
    public l7_2(final Mesg mesg) {
        super(mesg);
    }
    
    public l7_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }
    
    static {
        // speed_zone
        l7_2.e.addField(new Field("message_index", 254, 132, 1.0D, 0.0D, "", false, Profile.Type.MESSAGE_INDEX));
        // Scale 1000 keeps speed in thousandths of a m/s. For example, raw 5000 decodes to 5.0
        // m/s, and the uint16 range limits the value to about 65.5 m/s.
        l7_2.e.addField(new Field("high_value", 0, 132, 1000.0D, 0.0D, "m/s", false, Profile.Type.UINT16));
        l7_2.e.addField(new Field("name", 1, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
        l7_2.e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        l7_2.e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }
}
