/*
 * Describes the device_field_map message, number 263, as a static Mesg template. Its four data
 * fields pair a message number and a field number with a device index and a developer index.
 * Unlike the timestamped messages here, it has no field 253. The constructors add nothing and pass
 * the given Mesg straight to the superclass.
 */
package com.garmin.fit;

public final class DeviceFieldMapMessage extends Mesg {

    public static final Mesg deviceFieldMap;

    static {
        deviceFieldMap = new Mesg("device_field_map", 263);
        deviceFieldMap.addField(new Field("map_mesg_num", 0, 132, 1.0, 0.0, "",
                false, Profile.Type.UINT16));
        deviceFieldMap.addField(new Field("field_num", 1, 2, 1.0, 0.0, "",
                false, Profile.Type.UINT8));
        deviceFieldMap.addField(new Field("device_index", 2, 132, 1.0, 0.0, "",
                false, Profile.Type.UINT16));
        deviceFieldMap.addField(new Field("developer_index", 3, 2, 1.0, 0.0, "",
                false, Profile.Type.UINT8));
        deviceFieldMap.addField(new Field("checksum", 252, 2, 1.0, 0.0, "",
                false, Profile.Type.CHECKSUM));
        deviceFieldMap.addField(new Field("pad", 251, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
    }

    public DeviceFieldMapMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is ignored.
    public DeviceFieldMapMessage(final Mesg mesg, int unused) {
        super(mesg);
    }
}
