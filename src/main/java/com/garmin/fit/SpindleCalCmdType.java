/*
 * Maps the two calibration commands, status request and exit, to short codes 0 and 1, and INVALID
 * to 255.
 */
package com.garmin.fit;

public enum SpindleCalCmdType {
    STATUS_REQUEST((short)0),
    EXIT_CALIBRATION_MODE((short)1),
    INVALID((short)255);

    protected short value;
    private SpindleCalCmdType(short value) {
        this.value = value;
    }
}
