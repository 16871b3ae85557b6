/*
 * Gives each flashlight strobe speed a short code from 0 to 2, and reserves 255 for INVALID.
 */
package com.garmin.fit;

public enum FlashlightStrobeSpeed {
    FAST((short)0),
    MEDIUM((short)1),
    SLOW((short)2),
    INVALID((short)255);
    protected short value;
    private FlashlightStrobeSpeed(short value) {
        this.value = value;
    }
}
