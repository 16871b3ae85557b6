package com.garmin.fit;

/**
 * How a dive gas is breathed. Codes 0 and 1 track declaration order; INVALID stores 255.
 */
public enum DiveGasMode {
    OPEN_CIRCUIT((short) 0),
    CLOSED_CIRCUIT_DILUENT((short) 1),
    INVALID((short) 255);

    protected short value;

    private DiveGasMode(short value) {
        this.value = value;
    }

}
