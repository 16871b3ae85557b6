/*
 * Defines the tracking_session message (global number 422) as a static Mesg template. An enum type
 * field, a string uuid, a checksum and a pad are added to it once when the class initializes. The
 * two constructors just hand an existing Mesg to the Mesg(Mesg) constructor.
 */
package com.garmin.fit;

/**
 * Implements the TrackingSession profile message.
 */
public final class k8_2 extends Mesg {
    
    public static final Mesg e = new Mesg("tracking_session", 422);
    
    public k8_2(final Mesg mesg) {
        super(mesg);
    }
    
    public k8_2(final Mesg mesg, final int ignored) {
        super(mesg);
    }
    
    static {
        // tracking_session
        k8_2.e.addField(new Field("type", 0, 0, 1.0D, 0.0D, "", false, Profile.Type.TRACKING_SESSION_TYPE));
        k8_2.e.addField(new Field("uuid", 1, 7, 1.0D, 0.0D, "", false, Profile.Type.STRING));
        k8_2.e.addField(new Field("checksum", 252, 2, 1.0D, 0.0D, "", false, Profile.Type.CHECKSUM));
        k8_2.e.addField(new Field("pad", 251, 13, 1.0D, 0.0D, "", false, Profile.Type.BYTE));
    }
}
