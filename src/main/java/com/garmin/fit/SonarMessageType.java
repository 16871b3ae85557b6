/*
 * Maps message types, emergency or canned, to short codes 0 and 1, and INVALID to 255.
 */
package com.garmin.fit;

public enum SonarMessageType {
    EMERGENCY_MESSAGE((short)0),
    CANNED_MESSAGE((short)1),
    INVALID((short)255);

    protected short value;
    private SonarMessageType(short value) {
        this.value = value;
    }
}
