/*
 * Pairs each wind-speed unit with a short code from 0 to 3; INVALID is 255.
 */
package com.garmin.fit;

public enum AvtnWindUnits {
    KNOTS((short)0),
    MILES_PER_HR((short)1),
    METERS_PER_SEC((short)2),
    KILOMETERS_PER_HR((short)3),
    INVALID((short)255);

    protected short value;

    private AvtnWindUnits(short value) {
        this.value = value;
    }
}
