/*
 * Pairs LEFT, RIGHT and BRAKE with codes 0 to 2; INVALID is 255.
 */
package com.garmin.fit;

public enum AutomotiveTurnIndicator {
    LEFT((short)0),
    RIGHT((short)1),
    BRAKE((short)2),
    INVALID((short)255);

    protected short value;

    private AutomotiveTurnIndicator(short value) {
        this.value = value;
    }
}
