/*
 * Registers the message with the wire name gnss_injct_posn under number 329. It holds a position
 * fix: timestamp, latitude, longitude, age, accuracy, altitude and altitude info, then checksum
 * and pad. The template is a static Mesg filled in by the class initializer, and both constructors
 * just pass a Mesg to the superclass.
 */
package com.garmin.fit;

public final class GnssInjectionPositionMessage extends Mesg {

    public static final Mesg gnssInjectionPosition;

    static {
        gnssInjectionPosition = new Mesg("gnss_injct_posn", 329);
        gnssInjectionPosition.addField(new Field("timestamp", 253, 134, 1.0, 0.0, "s",
                false, Profile.Type.DATE_TIME));
        // Latitude and longitude are signed semicircles. Degrees equal semicircles times 180
        // divided by 2^31, so 1073741824 semicircles is 90 degrees.
        gnssInjectionPosition.addField(new Field("posn_lat", 0, 133, 1.0, 0.0, "semicircles",
                false, Profile.Type.SINT32));
        gnssInjectionPosition.addField(new Field("posn_lon", 1, 133, 1.0, 0.0, "semicircles",
                false, Profile.Type.SINT32));
        gnssInjectionPosition.addField(new Field("age", 2, 134, 1.0, 0.0, "s",
                false, Profile.Type.UINT32));
        gnssInjectionPosition.addField(new Field("accuracy", 3, 134, 1.0, 0.0, "m",
                false, Profile.Type.UINT32));
        gnssInjectionPosition.addField(new Field("altitude", 4, 136, 1.0, 0.0, "m",
                false, Profile.Type.FLOAT32));
        // alt_info is typed UINT8, but its units string is enum, not a physical unit.
        gnssInjectionPosition.addField(new Field("alt_info", 5, 2, 1.0, 0.0, "enum",
                false, Profile.Type.UINT8));
        gnssInjectionPosition.addField(new Field("checksum", 252, 2, 1.0, 0.0, "",
                false, Profile.Type.CHECKSUM));
        gnssInjectionPosition.addField(new Field("pad", 251, 13, 1.0, 0.0, "",
                false, Profile.Type.BYTE));
    }

    public GnssInjectionPositionMessage(final Mesg mesg) {
        super(mesg);
    }

    // The int argument is ignored.
    public GnssInjectionPositionMessage(final Mesg mesg, int unused) {
        super(mesg);
    }
}
