package com.garmin.fit;

/**
 * Implementation of the FIT ant_generic_debug message.
 */

public final class AntGenericDebugMesg extends Mesg {
    /**
     * Definition of the ant_generic_debug message and its fields.
     */

    public static final Mesg antGenericDebug = new Mesg("ant_generic_debug", 324);

    static {
        antGenericDebug.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s",
                false, Profile.Type.DATE_TIME));
        // Scale 32768 gives sub-second parts: a stored 16384 reads as 0.5 s, and the largest
        // UINT16, 65535, stays just under 2 s.
        antGenericDebug.addField(new Field("fractional_timestamp", 0, 132, 32768.0, 0.0, "s",
                false, Profile.Type.UINT16));
        antGenericDebug.addField(new Field("device_index", 1, 2, 1.0, 0.0, "",
                false, Profile.Type.DEVICE_INDEX));
        // data is a BYTE field with base type 13, the same pairing as pad.
        antGenericDebug.addField(new Field("data", 2, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
        antGenericDebug.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false,
                Profile.Type.CHECKSUM));
        antGenericDebug.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false,
                Profile.Type.BYTE));
    }

    /**
     * Create ant_generic_debug message from the given message.
     */
    public AntGenericDebugMesg(final Mesg mesg) {
        super(mesg);
    }
    /**
     * Create ant_generic_debug message from the given message; the int argument is unused.
     */
    public AntGenericDebugMesg(final Mesg mesg, int ignored) {
        super(mesg);
    }
}
