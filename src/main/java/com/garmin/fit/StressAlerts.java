/*
 * Codes OFF, DURING_EVENT and AFTER_EVENT as 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum StressAlerts {

    OFF((short)0),
    DURING_EVENT((short)1),
    AFTER_EVENT((short)2),
    INVALID((short)255);

    protected short value;

    private StressAlerts(short value) {
         this.value = value;
    }
}
