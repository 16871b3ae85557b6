/*
 * Pairs each pressure unit with a short code from 0 to 3; INVALID is 255.
 */
package com.garmin.fit;

public enum AvtnPressureUnits {
    INCHES_HG((short)0),
    MILLIMETERS_HG((short)1),
    MILLIBARS((short)2),
    HECTOPASCALS((short)3),
    INVALID((short)255);

    protected short value;

    private AvtnPressureUnits(short value) {
        this.value = value;
    }
}
