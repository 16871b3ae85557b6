/*
 * Pairs OFF, ONCE and REPEAT with codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum AutoStart {
    OFF((short)0),
    ONCE((short)1),
    REPEAT((short)2),
    INVALID((short)255);

    protected short value;

    private AutoStart(short value) {
        this.value = value;
    }
}
