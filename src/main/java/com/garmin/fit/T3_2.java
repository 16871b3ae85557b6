/*
 * Builds the static hsa_event template, number 315, holding a timestamp, event_id, checksum and
 * pad in that order. The constructors forward an existing Mesg to Mesg.
 */
package com.garmin.fit;

public final class T3_2 extends Mesg {

    public static final Mesg e;

    static {
        e = new Mesg("hsa_event", 315);
        // The timestamp takes field number 253, apart from event_id's number 0.
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s", false, Profile.Type.DATE_TIME));
        e.addField(new Field("event_id", 0, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("checksum", '\u00fc', 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", '\u00fb', 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public T3_2(Mesg mesg) {
        super(mesg);
    }

    public T3_2(Mesg mesg, int localNumber) {
        super(mesg);
    }
}
