/*
 * Assigns the status constants codes 0 to 7 in declaration order, plus INVALID at 255, stored in
 * value. Only INVALID's ordinal, 8, differs from its code.
 */
package com.garmin.fit;

public enum AdaptiveCoachingWorkoutStatus {
    NOT_COMPLETE((short) (0)),
    COMPLETED_TODAYS_WORKOUT((short) (1)),
    COMPLETED_AS_TODAYS_WRKT((short) (2)),
    COMPLETED_VIA_ACTIVITY((short) (3)),
    COMPLETED_VIA_SECONDARY_SPORT((short) (4)),
    COMPLETED_VIA_PRIMARY_SPORT((short) (5)),
    SKIPPED((short) (6)),
    USER_RESCHEDULED((short) (7)),
    INVALID((short) (255));

    protected short value;
    private AdaptiveCoachingWorkoutStatus(short value) {
        this.value = value;
    }
}
