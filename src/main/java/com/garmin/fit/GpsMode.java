/*
 * Maps GPS modes to codes 0 to 9, with OFF at 0, and INVALID to 255.
 */
package com.garmin.fit;

public enum GpsMode {
    OFF((short) 0),
    GPS((short) 1),
    GPS_GLONASS((short) 2),
    POWER_SAVING((short) 3),
    AUTO_GLONASS((short) 4),
    GPS_GALILEO((short) 5),
    GPS_BEIDOU((short) 6),
    MULTI_GNSS((short) 7),
    MULTI_GNSS_DUAL_BAND((short) 8),
    AUTO_GNSS((short) 9),
    /**
     * SELECTION_REQUIRED sits at 254, which leaves codes 10 to 253 without a constant.
     */
    SELECTION_REQUIRED((short) 254),
    INVALID((short) 255);

    protected short value;

    private GpsMode(short value) {
        this.value = value;
    }

}
