/*
 * Assigns the five target constants codes 0 to 4 and INVALID 255, held in value.
 */
package com.garmin.fit;

public enum AlertTarget {
    HEART_RATE((short) (0)),
    SPEED((short) (1)),
    CADENCE((short) (2)),
    POWER((short) (3)),
    ELEVATION((short) (4)),
    INVALID((short) (255));

    protected short value;
    private AlertTarget(short value) {
        this.value = value;
    }
}
