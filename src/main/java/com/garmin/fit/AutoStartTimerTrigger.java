/*
 * Pairs the two timer-start triggers with codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum AutoStartTimerTrigger {
    SPEED((short)0),
    AUTOLAP_POLYLINE((short)1),
    INVALID((short)255);

    protected short value;

    private AutoStartTimerTrigger(short value) {
        this.value = value;
    }
}
