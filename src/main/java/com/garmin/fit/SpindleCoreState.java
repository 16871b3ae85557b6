/*
 * Maps core states, INIT, NORMAL and the two calibration states, to short codes 0 to 3, and
 * INVALID to 255.
 */
package com.garmin.fit;

public enum SpindleCoreState {
    INIT((short)0),
    NORMAL((short)1),
    CALIBRATION_ROTATION((short)2),
    CALIBRATION_TEMPERATURE((short)3),
    INVALID((short)255);

    protected short value;
    private SpindleCoreState(short value) {
        this.value = value;
    }
}
