/*
 * Four periods, hourly through monthly, take codes 0 to 3; INVALID is 255.
 */
package com.garmin.fit;

public enum GlucosePeriod {
    HOURLY((short) 0),
    DAILY((short) 1),
    WEEKLY((short) 2),
    MONTHLY((short) 3),
    INVALID((short) 255);

    protected short value;

    private GlucosePeriod(short value) {
        this.value = value;
    }

}
