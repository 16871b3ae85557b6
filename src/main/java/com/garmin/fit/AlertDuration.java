/*
 * Assigns the ten duration constants codes 0 to 9 in declaration order, plus INVALID at 255, each
 * held in value.
 */
package com.garmin.fit;

public enum AlertDuration {
    TIME((short) (0)),
    DISTANCE((short) (1)),
    CALORIES((short) (2)),
    ASCENT((short) (3)),
    DESCENT((short) (4)),
    REPS((short) (5)),
    NUTRITION((short) (6)),
    HYDRATION((short) (7)),
    SWIM_PACING((short) (8)),
    FBT_NUTRITION_HYDRATION((short) (9)),
    INVALID((short) (255));

    protected short value;
    private AlertDuration(short value) {
        this.value = value;
    }
}
