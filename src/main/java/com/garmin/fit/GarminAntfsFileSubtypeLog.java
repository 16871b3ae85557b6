/*
 * Maps two log file subtypes to codes 0 and 1, with INVALID as 255.
 */
package com.garmin.fit;

public enum GarminAntfsFileSubtypeLog {
    ERROR((short) 0),
    CONSUMER_DATA((short) 1),
    INVALID((short) 255);

    protected short value;

    private GarminAntfsFileSubtypeLog(short value) {
        this.value = value;
    }

}
