/*
 * Readiness levels rise from NONE at 0 to PRIME at 5 by code; INVALID sits at 0xFF.
 */
package com.garmin.fit;

public enum LhaTrainingReadinessLevel {
    NONE((short) 0),
    POOR((short) 1),
    LOW((short) 2),
    MODERATE((short) 3),
    HIGH((short) 4),
    PRIME((short) 5),
    INVALID((short) 0xFF);

    protected short value;

    LhaTrainingReadinessLevel(short value) {
        this.value = value;
    }
}
