/*
 * Maps DISABLED to 0 and FAST, MED and SLOW to 1 to 3; INVALID is 255.
 */
package com.garmin.fit;

public enum AutoFly {
    DISABLED((short)0),
    FAST((short)1),
    MED((short)2),
    SLOW((short)3),
    INVALID((short)255);

    protected short value;

    private AutoFly(short value) {
        this.value = value;
    }
}
