/*
 * Defines the timing_gate message, number 435, as a static template. It holds a message index at
 * 254, a latitude and longitude in semicircles, a heading and a distance, then checksum and pad.
 * The constructors forward a Mesg to the superclass.
 */
package com.garmin.fit;

public final class TimingGateMessage extends Mesg {

    public static final Mesg timingGate;

    static {
        timingGate = new Mesg("timing_gate", 435);
        timingGate.addField(new Field("message_index", 254, 132, 1.0, 0.0, "",
                false, Profile.Type.MESSAGE_INDEX));
        timingGate.addField(new Field("position_lat", 0, 133, 1.0, 0.0, "semicircles",
                false, Profile.Type.SINT32));
        timingGate.addField(new Field("position_long", 1, 133, 1.0, 0.0, "semicircles",
                false, Profile.Type.SINT32));
        // Heading and distance are the only fields in these templates with a scale other than 1.
        // Under FIT's rule of raw value divided by scale, a raw heading of 31416 is 3.1416 radians
        // and a raw distance of 12345 is 123.45 m.
        timingGate.addField(new Field("heading", 2, 131, 10000.0, 0.0, "radians",
                false, Profile.Type.SINT16));
        timingGate.addField(new Field("distance", 3, 134, 100.0, 0.0, "m",
                false, Profile.Type.UINT32));
        timingGate.addField(new Field("checksum", 252, 2, 1.0, 0.0, "",
                false, Profile.Type.CHECKSUM));
        timingGate.addField(new Field("pad", 251, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
    }

    public TimingGateMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is ignored.
    public TimingGateMessage(final Mesg mesg, int unused) {
        super(mesg);
    }
}
