/*
 * Defines a template message sleep_disruption_severity_period, number 470, pairing a message_index
 * and timestamp with a SLEEP_DISRUPTION_SEVERITY field, plus checksum and pad.
 */
package com.garmin.fit;

public final class Z6_2 extends Mesg {

    public static final Mesg e = new Mesg("sleep_disruption_severity_period", 470);

    static {
        e.addField(new Field("message_index", 254, 132, 1.0, 0, "", false, Profile.Type.MESSAGE_INDEX));
        e.addField(new Field("timestamp", 253, 134, 1.0, 0, "", false, Profile.Type.DATE_TIME));
        e.addField(new Field("severity", 0, 0, 1.0, 0, "", false, Profile.Type.SLEEP_DISRUPTION_SEVERITY));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    };

    public Z6_2(final Mesg mesg) {
        super(mesg);
    }

    public Z6_2(final Mesg mesg, int ignored) {
        // Same as the one-argument constructor, with the int ignored.
        super(mesg);
    }

}
