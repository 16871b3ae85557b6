/*
 * Gives the two types codes 0 and 1, and INVALID 255.
 */
package com.garmin.fit;

public enum AlarmType {
    GENERIC((short) (0)),
    CHORE((short) (1)),
    INVALID((short) (255));

    protected short value;
    private AlarmType(short value) {
        this.value = value;
    }
}
