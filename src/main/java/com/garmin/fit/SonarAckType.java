/*
 * Maps acknowledgement kinds, automatic or user initiated, to short codes 0 and 1, and INVALID to
 * 255.
 */
package com.garmin.fit;

public enum SonarAckType {
    AUTOMATIC((short)0),
    USER_INITIATED((short)1),
    INVALID((short)255);

    protected short value;
    private SonarAckType(short value) {
        this.value = value;
    }
}
