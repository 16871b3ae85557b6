/*
 * Defines the ble_data message, global number 245, as the static template e, built once when the
 * class loads. It holds a timestamp with a fractional part, an instance id, and UINT8 length,
 * data, packet id and extension-packet count fields, then checksum and pad. The constructors wrap
 * an existing Mesg.
 */
package com.garmin.fit;

public final class g0_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("ble_data", 245);
        Profile.Type uint16Type;
        Profile.Type uint8Type;
        Profile.Type checksumType;
        Profile.Type byteType;
        Profile.Type timestampType;
        e.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "", false, timestampType = Profile.Type.DATE_TIME));
        Profile.Type uint16Alias = (uint16Type = Profile.Type.UINT16);
        // Scale 32768.0 turns the raw UINT16 into seconds by division: a raw 16384 reads as 0.5 s,
        // and the largest raw value, 65535, stays just under 2 s.
        e.addField(new Field("fractional_timestamp", 0, 132, 32768.0, 0.0, "s", false, uint16Type));
        e.addField(new Field("inst_id", 1, 132, 1.0, 0.0, "", false, uint16Alias));
        Profile.Type uint8Alias = (uint8Type = Profile.Type.UINT8);
        e.addField(new Field("data_length", 2, 2, 1.0, 0.0, "", false, uint8Type));
        e.addField(new Field("data", 3, 2, 1.0, 0.0, "", false, uint8Alias));
        e.addField(new Field("packet_id", 4, 2, 1.0, 0.0, "", false, uint8Alias));
        // num_ext_packets shares UINT8 through uint8Alias, like the three fields before it.
        e.addField(new Field("num_ext_packets", 5, 2, 1.0, 0.0, "", false, uint8Alias));
        e.addField(new Field(
            "checksum", 252, 2, 1.0, 0.0, "", false, checksumType = Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public g0_2(Mesg mesg) {
        super(mesg);
    }

    public g0_2(Mesg mesg, int i) {
        super(mesg);
    }
}
