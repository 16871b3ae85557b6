/*
 * Codes HOLD_LAP_KEY as 0, PRESS_LAP_KEY as 1 and INVALID as 255.
 */
package com.garmin.fit;

public enum SportChangeTrigger {

    HOLD_LAP_KEY((short)0),
    PRESS_LAP_KEY((short)1),
    INVALID((short)255);

    protected short value;

    private SportChangeTrigger(short value) {
         this.value = value;
    }
}
