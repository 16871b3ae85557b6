/*
 * Maps calibration states to short codes 0 to 9, from IDLE through FORCE_TEST, and INVALID to 255.
 */
package com.garmin.fit;

public enum SpindleCalState {
    IDLE((short)0),
    CAL_INIT((short)1),
    CAL_IDLE((short)2),
    CAL_DATA_COLLECTION((short)3),
    CAL_UPLOAD((short)4),
    ACCEL_CAL((short)5),
    /**
     * The three FORCE_CAL stages take consecutive codes 6 to 8, and FORCE_TEST follows at 9.
     */
    FORCE_CAL_S1((short)6),
    FORCE_CAL_S2((short)7),
    FORCE_CAL_S3((short)8),
    FORCE_TEST((short)9),
    INVALID((short)255);

    protected short value;
    private SpindleCalState(short value) {
        this.value = value;
    }
}
