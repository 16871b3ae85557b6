/*
 * Numbers body battery levels from UNKNOWN at 0 up to HIGH at 4 in declaration order, with INVALID
 * at 255.
 */
package com.garmin.fit;

public enum BodyBatteryLevel {
    UNKNOWN((short) 0),
    VERY_LOW((short) 1),
    LOW((short) 2),
    MODERATE((short) 3),
    HIGH((short) 4),
    INVALID((short) 255);

    protected short value;

    private BodyBatteryLevel(short value) {
        this.value = value;
    }
}
