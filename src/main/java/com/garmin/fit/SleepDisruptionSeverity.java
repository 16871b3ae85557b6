/*
 * Maps sleep disruption severity levels NONE through HIGH to short codes 0 to 3, and INVALID to
 * 255.
 */
package com.garmin.fit;

public enum SleepDisruptionSeverity {
    NONE((short)0),
    LOW((short)1),
    MEDIUM((short)2),
    HIGH((short)3),
    INVALID((short)255);

    protected short value;
    private SleepDisruptionSeverity(short value) {
        this.value = value;
    }
}
