/*
 * Defines message 471, "sleep_disruption_overnight_severity", as a shared template with a
 * timestamp, one severity value, and the checksum and pad.
 */
package com.garmin.fit;

public final class Y6_2 extends Mesg {

    public static final Mesg e = new Mesg("sleep_disruption_overnight_severity", 471);

    static {
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, Profile.Type.DATE_TIME));
        // Severity uses base type 0 together with the SLEEP_DISRUPTION_SEVERITY profile type
        // rather than a numeric profile type. It has scale 1, offset 0 and no unit.
        e.addField(new Field("severity", 0, 0, 1.0, 0.0, "", false,
                Profile.Type.SLEEP_DISRUPTION_SEVERITY));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public Y6_2(Mesg mesg) {
        super(mesg);
    }
    public Y6_2(Mesg mesg, int value) {
        super(mesg);
    }
}
