/*
 * Pairs each auto-lock mode with a short code from 0 to 3; INVALID is 255.
 */
package com.garmin.fit;

public enum AutoLockMode {
    OFF((short)0),
    ALWAYS((short)1),
    IN_ACTIVITY((short)2),
    WATCH_MODE((short)3),
    INVALID((short)255);

    protected short value;

    private AutoLockMode(short value) {
        this.value = value;
    }
}
