/*
 * Maps each daily workout preference to a short code from 0 to 4, with INVALID kept apart at 255.
 */
package com.garmin.fit;

public enum DailySuggestedWorkoutDailyPreferenceType {

    NO_PREFERENCE((short) 0),
    FORCE_REST((short) 1),
    PREFER_LONG_WORKOUT((short) 2),
    PREFER_SWIM((short) 3),
    PREFER_LONG_WORKOUT_AND_SWIM((short) 4),
    INVALID((short) 255);

    protected short value;

    DailySuggestedWorkoutDailyPreferenceType(final short value) {
        this.value = value;
    }

}
