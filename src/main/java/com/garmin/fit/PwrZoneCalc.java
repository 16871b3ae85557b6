/*
 * Power zone calculation is CUSTOM 0 or PERCENT_FTP 1; INVALID is 0xFF.
 */
package com.garmin.fit;

public enum PwrZoneCalc {

    CUSTOM((short)0),
    PERCENT_FTP((short)1),
    INVALID((short)(0xFF));

    protected short value;
    private PwrZoneCalc(short value) {
        this.value = value;
    }

}
