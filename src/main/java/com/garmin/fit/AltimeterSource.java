/*
 * Maps the two sources to codes 0 and 1 and INVALID to 255.
 */
package com.garmin.fit;

public enum AltimeterSource {
    BAROMETER((short) (0)),
    GPS((short) (1)),
    INVALID((short) (255));

    protected short value;
    private AltimeterSource(short value) {
        this.value = value;
    }
}
