/*
 * Maps LOW, NORMAL and HIGH to codes 0 to 2 and INVALID to 255.
 */
package com.garmin.fit;

public enum SwingDetectSensitivity {
    LOW((short)0), NORMAL((short)1), HIGH((short)2), INVALID((short)255);

    protected short value;

    private SwingDetectSensitivity(short value) {
        this.value = value;
    }
}
