/*
 * Pairs each length unit with a short code from 0 to 4; INVALID is 255.
 */
package com.garmin.fit;

public enum AreaCalcLengthUnit {
    FEET((short)0),
    METERS((short)1),
    KILOMETERS((short)2),
    MILES((short)3),
    YARDS((short)4),
    INVALID((short)255);

    protected short value;

    private AreaCalcLengthUnit(short value) {
        this.value = value;
    }
}
