/*
 * Pairs each auto-pause setting with a short code; the codes skip 3 and 4, so ASCEND_STOP is 5,
 * and INVALID is 255.
 */
package com.garmin.fit;

public enum AutoPause {
    OFF((short)0),
    STOP((short)1),
    CUSTOM((short)2),
    ASCEND_STOP((short)5),
    INVALID((short)255);

    protected short value;

    private AutoPause(short value) {
        this.value = value;
    }
}
