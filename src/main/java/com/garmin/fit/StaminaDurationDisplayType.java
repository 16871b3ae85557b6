/*
 * Codes the three display choices, SHOW_DISTANCE_REMAINING through SHOW_CURRENT_STAMINA, as 0 to
 * 2; INVALID is 255.
 */
package com.garmin.fit;

public enum StaminaDurationDisplayType {

    SHOW_DISTANCE_REMAINING((short)0),
    SHOW_TIME_REMAINING((short)1),
    SHOW_CURRENT_STAMINA((short)2),
    INVALID((short)255);

    protected short value;

    private StaminaDurationDisplayType(short value) {
         this.value = value;
    }
}
