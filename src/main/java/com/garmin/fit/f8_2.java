/*
 * Defines the time_zone message, global number 423, as the static template e, built once when the
 * class loads. It holds an index, zone and region ids, name and abbreviation strings, a favorite
 * flag and a position, then checksum and pad. The constructors wrap an existing Mesg.
 */
package com.garmin.fit;

public final class f8_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("time_zone", 423);
        Profile.Type messageIndexType;
        Profile.Type regionType;
        Profile.Type abbreviationType;
        Profile.Type zoneType;
        Profile.Type checksumType;
        Profile.Type byteType;
        Profile.Type nameType;
        messageIndexType = Profile.Type.MESSAGE_INDEX;
        e.addField(new Field("message_index", 254, 132, 1.0, 0.0, "", false, messageIndexType));
        e.addField(new Field("zone_id", 0, 2, 1.0, 0.0, "", false, zoneType = Profile.Type.UINT8));
        // regionType takes zoneType's current value, UINT8, so region_id matches zone_id.
        e.addField(new Field("region_id", 1, 2, 1.0, 0.0, "", false, regionType = zoneType));
        e.addField(new Field("name", 2, 7, 1.0, 0.0, "", false, nameType = Profile.Type.STRING));
        e.addField(new Field("abbreviation", 3, 7, 1.0, 0.0, "", false, abbreviationType = nameType));
        // nameType is reassigned to BOOL here, after the two string fields have used it, so the
        // order of these statements decides each field's type.
        e.addField(new Field("is_favorite", 4, 0, 1.0, 0.0, "", false, nameType = Profile.Type.BOOL));
        e.addField(new Field("position_lat", 5, 133, 1.0, 0.0, "", false, zoneType = Profile.Type.SINT32));
        // zoneType now holds SINT32 from the previous statement, not UINT8, so position_long
        // matches position_lat; reordering these lines would change its type.
        e.addField(new Field("position_long", 6, 133, 1.0, 0.0, "", false, zoneType));
        e.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, checksumType = Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public f8_2(Mesg mesg) {
        super(mesg);
    }

    public f8_2(Mesg mesg, int i) {
        super(mesg);
    }
}
