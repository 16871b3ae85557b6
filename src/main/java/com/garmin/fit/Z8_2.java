/*
 * Defines a template message video_frame, number 169, pairing a seconds timestamp and a
 * milliseconds part with a frame_number, plus checksum and pad, all registered when the class
 * loads.
 */
package com.garmin.fit;

public final class Z8_2 extends Mesg {

    public static final Mesg e = new Mesg("video_frame", 169);

    static {
        // VideoFrame
        e.addField(new Field("timestamp", 253, 134, 1.0, 0, "s", false, Profile.Type.DATE_TIME));  // Units s
        e.addField(new Field("timestamp_ms", 0, 132, 1.0, 0, "ms", false, Profile.Type.UINT16));  // Units ms
        e.addField(new Field("frame_number", 1, 134, 1.0, 0, "", false, Profile.Type.UINT32));
        e.addField(new Field("checksum", 252, 2, 1.0, 0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0, "", false, Profile.Type.BYTE));
    };

    public Z8_2(final Mesg mesg) {
        super(mesg);
    }

    /**
     * The int argument goes unused, and the Mesg is passed to super just as in the other
     * constructor.
     */
    public Z8_2(final Mesg mesg, int ignored) {
        super(mesg);
    }

}
