/*
 * Declares the "delta_zone" message, number 11, as one static Mesg that a static block fills with
 * an index, a type, a value, a name, a delta and the checksum and pad entries; each instance wraps
 * a Mesg given to the constructor.
 */
package com.garmin.fit;

public final class DeltaZoneMesg extends Mesg {

    public static final Mesg deltaZone = new Mesg("delta_zone", 11);

    static {
        // Field numbers need not follow add order: message_index uses 254 yet is added first.
        deltaZone.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, Profile.Type.MESSAGE_INDEX));
        deltaZone.addField(new Field("type", 1, 0, 1.0, 0.0, "", false, Profile.Type.DELTA_TARGET));
        deltaZone.addField(new Field("value", 2, 134, 1.0, 0.0, "", false, Profile.Type.UINT32));
        deltaZone.addField(new Field("name", 3, 7, 1.0, 0.0, "", false, Profile.Type.STRING));
        deltaZone.addField(new Field("delta", 4, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        deltaZone.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        deltaZone.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public DeltaZoneMesg(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public DeltaZoneMesg(Mesg mesg, int i) {
        super(mesg);
    }
}
