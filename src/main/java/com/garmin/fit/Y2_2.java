/*
 * Defines message 176, "garmin_iop_data", as a shared template. It holds a timestamp and a
 * separate millisecond part, a fragment index and count, a byte payload with its size, and the
 * usual checksum and pad.
 */
package com.garmin.fit;

public final class Y2_2 extends Mesg {

    public static final Mesg e = new Mesg("garmin_iop_data", 176);
    
    static {
        // timestamp
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s",
            false, Profile.Type.DATE_TIME));

        // timestamp_ms is kept apart from the seconds timestamp at scale 1, so a stored 250 reads
        // as 250 ms.
        e.addField(new Field("timestamp_ms", 0, 132, 1.0, 0.0, "ms",
            false, Profile.Type.UINT16));
        e.addField(new Field("fragment_index", 1, 132, 1.0, 0.0, "",
            false, Profile.Type.UINT16));
        e.addField(new Field("fragment_count", 2, 132, 1.0, 0.0, "",
            false, Profile.Type.UINT16));
        // data is a plain byte field with no components attached, so nothing here splits its
        // bytes. data_size is stored beside it as its own UINT8.
        e.addField(new Field("data", 3, 13, 1.0, 0.0, "",
            false, Profile.Type.BYTE));
        e.addField(new Field("data_size", 4, 2, 1.0, 0.0, "",
            false, Profile.Type.UINT8));

        // checksum
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false,
            Profile.Type.CHECKSUM));
        // padding
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false,
            Profile.Type.BYTE));
    }

    public Y2_2(Mesg mesg) {
        super(mesg);
    }
    
    public Y2_2(Mesg mesg, int value) {
        super(mesg);
    }
}
