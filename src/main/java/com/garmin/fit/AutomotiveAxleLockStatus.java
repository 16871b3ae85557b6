/*
 * Pairs LOCK and UNLOCK with codes 0 and 1; INVALID is 255.
 */
package com.garmin.fit;

public enum AutomotiveAxleLockStatus {
    LOCK((short)0),
    UNLOCK((short)1),
    INVALID((short)255);

    protected short value;

    private AutomotiveAxleLockStatus(short value) {
        this.value = value;
    }
}
