/*
 * Pairs PAUSE and REST with codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum AutoPauseBehavior {
    PAUSE((short)0),
    REST((short)1),
    INVALID((short)255);

    protected short value;

    private AutoPauseBehavior(short value) {
        this.value = value;
    }
}
