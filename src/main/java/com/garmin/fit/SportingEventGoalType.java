/*
 * Uses the same codes as SportingEventDurationType, with DISTANCE at 0 and TIME at 1, yet it is a
 * separate type.
 */
package com.garmin.fit;

public enum SportingEventGoalType {

    DISTANCE((short)0),
    TIME((short)1),
    INVALID((short)255);

    protected short value;

    private SportingEventGoalType(short value) {
         this.value = value;
    }
}
