/*
 * Defines the incident_accelerometer_data message, global number 380, as the static template e,
 * built once when the class loads; the constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class f4_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("incident_accelerometer_data", 380);
        Profile.Type messageIndexType;
        Profile.Type checksumType;
        Profile.Type byteType;
        Profile.Type messageIndexAlias = (messageIndexType = Profile.Type.MESSAGE_INDEX);
        // Field 254 holds this record's own index. parent_index gets the same MESSAGE_INDEX type
        // through messageIndexAlias, so both are read and written with the same index type.
        e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, messageIndexType));
        e.addField(new Field("parent_index", 0, 132, 1.0, 0.0, "", false, messageIndexAlias));
        Profile.Type uint16Type;
        // sample_cnt is a UINT8 count, while samples is declared separately as UINT16; the two are
        // independent fields in this definition.
        e.addField(new Field("sample_cnt", 1, 2, 1.0, 0.0, "", false, Profile.Type.UINT8));
        e.addField(new Field("samples", 2, 132, 1.0, 0.0, "", false, uint16Type = Profile.Type.UINT16));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, checksumType = Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public f4_2(Mesg mesg) {
        super(mesg);
    }

    public f4_2(Mesg mesg, int i) {
        super(mesg);
    }
}
