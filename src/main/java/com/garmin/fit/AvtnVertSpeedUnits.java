/*
 * Pairs each vertical-speed unit, feet first and then meters, with codes 0 to 4; INVALID is 255.
 */
package com.garmin.fit;

public enum AvtnVertSpeedUnits {
    FEET_PER_MIN((short)0),
    FEET_PER_HR((short)1),
    METERS_PER_SEC((short)2),
    METERS_PER_MIN((short)3),
    METERS_PER_HR((short)4),
    INVALID((short)255);

    protected short value;

    private AvtnVertSpeedUnits(short value) {
        this.value = value;
    }
}
