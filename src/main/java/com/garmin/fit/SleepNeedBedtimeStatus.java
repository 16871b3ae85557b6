/*
 * Maps bedtime statuses REGULAR, IRREGULAR and JETLAG to short codes 0 to 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum SleepNeedBedtimeStatus {
    REGULAR((short)0),
    IRREGULAR((short)1),
    JETLAG((short)2),
    INVALID((short)255);

    protected short value;
    private SleepNeedBedtimeStatus(short value) {
        this.value = value;
    }
}
