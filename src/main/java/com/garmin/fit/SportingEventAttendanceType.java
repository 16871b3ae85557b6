/*
 * Codes IN_PERSON, VIRTUAL and IN_PERSON_NO_TIME as 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum SportingEventAttendanceType {

    IN_PERSON((short)0),
    VIRTUAL((short)1),
    IN_PERSON_NO_TIME((short)2),
    INVALID((short)255);

    protected short value;

    private SportingEventAttendanceType(short value) {
         this.value = value;
    }
}
