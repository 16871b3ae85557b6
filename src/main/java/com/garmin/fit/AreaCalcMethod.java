/*
 * Pairs each area-calculation method with a short code from 0 to 3; INVALID is 255.
 */
package com.garmin.fit;

public enum AreaCalcMethod {
    BASIC((short)0),
    PLOWLAND((short)1),
    COMPLEX((short)2),
    COURSE((short)3),
    INVALID((short)255);

    protected short value;

    private AreaCalcMethod(short value) {
        this.value = value;
    }
}
