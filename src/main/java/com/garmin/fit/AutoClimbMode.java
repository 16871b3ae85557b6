/*
 * Pairs the two auto-climb modes with codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum AutoClimbMode {
    ALWAYS((short)0),
    NOT_NAVIGATING((short)1),
    INVALID((short)255);

    protected short value;

    private AutoClimbMode(short value) {
        this.value = value;
    }
}
