/*
 * A three-way prompt setting: FALSE 0, TRUE 1, SMART 2, and INVALID 0xFF.
 */
package com.garmin.fit;

public enum PowerCalibrationPrompt {

    FALSE((short)0),
    TRUE((short)1),
    SMART((short)2),
    INVALID((short)(0xFF));

    protected short value;
    private PowerCalibrationPrompt(short value) {
        this.value = value;
    }

}
