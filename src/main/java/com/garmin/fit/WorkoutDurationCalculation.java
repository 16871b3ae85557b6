/*
 * Says whether a workout duration is exact (0) or approximated (1); INVALID is 255.
 */
package com.garmin.fit;

public enum WorkoutDurationCalculation {
    EXACT((short) 0),
    APPROXIMATED((short) 1),
    INVALID((short) 255);

    protected short value;

    WorkoutDurationCalculation(short value) {
        this.value = value;
    }

}
