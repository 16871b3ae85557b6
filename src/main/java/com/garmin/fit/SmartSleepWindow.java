/*
 * Maps window choices to short codes: OFF is 0, the 10, 20 and 30 minute windows are 1 to 3, and
 * INVALID is 255.
 */
package com.garmin.fit;

public enum SmartSleepWindow {
    OFF((short)0),
    _10_MINUTES((short)1),
    _20_MINUTES((short)2),
    _30_MINUTES((short)3),
    INVALID((short)255);

    protected short value;
    private SmartSleepWindow(short value) {
        this.value = value;
    }
}
