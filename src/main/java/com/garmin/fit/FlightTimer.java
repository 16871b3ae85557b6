/*
 * Codes the auto and manual flight timer modes as 0 and 1, with INVALID at 255.
 */
package com.garmin.fit;

public enum FlightTimer {
    AUTO((short)0),
    MANUAL((short)1),
    INVALID((short)255);
    protected short value;
    private FlightTimer(short value) {
        this.value = value;
    }
}
