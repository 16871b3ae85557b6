/*
 * Gives the five type constants codes 0 to 4 and gives INVALID 255, kept in value.
 */
package com.garmin.fit;

public enum AdaptiveCoachingWorkoutType {
    REQUIRED((short) (0)),
    OPTIONAL((short) (1)),
    ALTERNATE((short) (2)),
    ALTERNATE_TARGET_TYPE((short) (3)),
    OTHER_REQUIRED((short) (4)),
    INVALID((short) (255));

    protected short value;
    private AdaptiveCoachingWorkoutType(short value) {
        this.value = value;
    }
}
