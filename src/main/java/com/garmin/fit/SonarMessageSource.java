/*
 * Maps message sources, dive app or watch, to short codes 0 and 1, and INVALID to 255.
 */
package com.garmin.fit;

public enum SonarMessageSource {
    DIVE_APP((short)0),
    WATCH((short)1),
    INVALID((short)255);

    protected short value;
    private SonarMessageSource(short value) {
        this.value = value;
    }
}
