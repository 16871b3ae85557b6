/*
 * Pairs NONE and three scroll speeds with codes 0 to 3; INVALID is 255.
 */
package com.garmin.fit;

public enum Autoscroll {
    NONE((short)0),
    SLOW((short)1),
    MEDIUM((short)2),
    FAST((short)3),
    INVALID((short)255);

    protected short value;

    private Autoscroll(short value) {
        this.value = value;
    }
}
