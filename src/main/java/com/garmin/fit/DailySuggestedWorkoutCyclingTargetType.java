/*
 * Maps each cycling target type to a short code from 0 to 2, with INVALID at 255.
 */
package com.garmin.fit;

public enum DailySuggestedWorkoutCyclingTargetType {

    POWER((short) 0),
    HEART_RATE((short) 1),
    AUTO((short) 2),
    INVALID((short) 255);

    protected short value;

    DailySuggestedWorkoutCyclingTargetType(final short value) {
        this.value = value;
    }

}
