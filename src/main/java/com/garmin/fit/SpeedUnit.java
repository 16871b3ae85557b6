/*
 * Maps speed settings to short codes: USE_SYSTEM is 0, MPH, KMPH and KNOTS are 1 to 3, and INVALID
 * is 255.
 */
package com.garmin.fit;

public enum SpeedUnit {
    USE_SYSTEM((short)0),
    MPH((short)1),
    KMPH((short)2),
    KNOTS((short)3),
    INVALID((short)255);

    protected short value;
    private SpeedUnit(short value) {
        this.value = value;
    }
}
