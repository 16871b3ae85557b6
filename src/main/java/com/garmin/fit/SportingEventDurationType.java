/*
 * Codes DISTANCE as 0 and TIME as 1, with INVALID at 255.
 */
package com.garmin.fit;

public enum SportingEventDurationType {

    DISTANCE((short)0),
    TIME((short)1),
    INVALID((short)255);

    protected short value;

    private SportingEventDurationType(short value) {
         this.value = value;
    }
}
