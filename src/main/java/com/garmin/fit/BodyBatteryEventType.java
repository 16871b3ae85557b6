/*
 * Assigns each body battery event type a short code, 0 to 5 in declaration order, with INVALID at
 * 255.
 */
package com.garmin.fit;

public enum BodyBatteryEventType {
    ACTIVITY((short) 0),
    MOVE_IQ((short) 1),
    NAP((short) 2),
    RECOVERY((short) 3),
    SLEEP((short) 4),
    STRESS((short) 5),
    INVALID((short) 255);

    protected short value;

    private BodyBatteryEventType(short value) {
        this.value = value;
    }
}
