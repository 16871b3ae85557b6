/*
 * Codes PRIMARY, TRAINING and CALENDAR as 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum SportingEventPriority {

    PRIMARY((short)0),
    TRAINING((short)1),
    CALENDAR((short)2),
    INVALID((short)255);

    protected short value;

    private SportingEventPriority(short value) {
         this.value = value;
    }
}
