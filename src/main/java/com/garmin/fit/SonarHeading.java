/*
 * Maps eight compass directions, clockwise from NORTH, to short codes 0 to 7, so each step
 * clockwise adds one, and INVALID to 255.
 */
package com.garmin.fit;

public enum SonarHeading {
    NORTH((short)0),
    NORTH_EAST((short)1),
    EAST((short)2),
    SOUTH_EAST((short)3),
    SOUTH((short)4),
    SOUTH_WEST((short)5),
    WEST((short)6),
    NORTH_WEST((short)7),
    INVALID((short)255);

    protected short value;
    private SonarHeading(short value) {
        this.value = value;
    }
}
