/*
 * Maps each running target type to a short code from 0 to 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum DailySuggestedWorkoutRunningTargetType {

    PACE((short) 0),
    HEART_RATE((short) 1),
    AUTO((short) 2),
    INVALID((short) 255);

    protected short value;

    DailySuggestedWorkoutRunningTargetType(final short value) {
        this.value = value;
    }

}
