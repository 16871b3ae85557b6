/*
 * Codes MANUAL as 0, SESSION_END as 1 and INVALID as 255.
 */
package com.garmin.fit;

public enum SplitTrigger {

    MANUAL((short)0),
    SESSION_END((short)1),
    INVALID((short)255);

    protected short value;

    private SplitTrigger(short value) {
         this.value = value;
    }
}
