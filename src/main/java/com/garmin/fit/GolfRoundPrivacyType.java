/*
 * PRIVATE is 0, PUBLIC is 1, and INVALID is 255.
 */
package com.garmin.fit;

public enum GolfRoundPrivacyType {
    PRIVATE((short) 0),
    PUBLIC((short) 1),
    INVALID((short) 255);

    protected short value;

    private GolfRoundPrivacyType(short value) {
        this.value = value;
    }

}
