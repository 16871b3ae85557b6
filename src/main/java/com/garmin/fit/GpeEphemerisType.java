/*
 * Three ephemeris kinds use codes 0 to 2; INVALID uses 255.
 */
package com.garmin.fit;

public enum GpeEphemerisType {
    STANDARD((short) 0),
    SHORT((short) 1),
    PREMIUM((short) 2),
    INVALID((short) 255);

    protected short value;

    private GpeEphemerisType(short value) {
        this.value = value;
    }

}
