/*
 * Defines the jet_lag_settings message (global number 392) as the static template e. It holds two
 * boolean flags, a notification-type bit field, a checksum and a pad, registered when the class
 * initializes. The constructors come after the static block here, which does not matter for
 * initialization, because only static declarations and static blocks run in textual order.
 */
package com.garmin.fit;

/**
 * Implements the JetLagSettings profile message.
 */
public final class l4_2 extends Mesg {
    
    /**
     * Declared above the static block that reads l4_2.e. Moving it below that block would make
     * those addField calls see null.
     */
    public static final Mesg e = new Mesg("jet_lag_settings", 392);

    static {
        l4_2.e.addField(
                new Field("enabled", 0, 0, 1D, 0, "", false, Profile.Type.BOOL));

        l4_2.e.addField(
                new Field(
                        "notifications_enabled",
                        1,
                        0,
                        1D,
                        0,
                        "",
                        false,
                        Profile.Type.BOOL));

        // Base type 140 is the FIT uint32z type, whose invalid value is 0 rather than all ones.
        // Here it is paired with a bit-flag profile type.
        l4_2.e.addField(
                new Field(
                        "notification_types",
                        2,
                        140,
                        1D,
                        0,
                        "",
                        false,
                        Profile.Type.JET_LAG_NOTIFICATION_TYPE_BITS));

        l4_2.e.addField(
                new Field("checksum", 252, 2, 1D, 0, "", false, Profile.Type.CHECKSUM));

        l4_2.e.addField(
                new Field(
                        "pad", 251, 13, 1D, 0, "", false, Profile.Type.BYTE));
    }

    public l4_2(Mesg mesg) {
        super(mesg);
    }

    public l4_2(Mesg mesg, int ignored) {
        super(mesg);
    }
}
