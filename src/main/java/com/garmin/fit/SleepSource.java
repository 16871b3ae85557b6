/*
 * Maps the three sleep data sources to short codes 0 to 2, and INVALID to 255.
 */
package com.garmin.fit;

public enum SleepSource {
    CLOUD_GARMIN((short)0),
    EMBEDDED_FIRSTBEAT((short)1),
    EMBEDDED_GARMIN((short)2),
    INVALID((short)255);

    protected short value;
    private SleepSource(short value) {
        this.value = value;
    }
}
