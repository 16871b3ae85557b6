/*
 * Three detection modes map to 0, 1 and 2, with OFF at 1 rather than 0; INVALID is 255.
 */
package com.garmin.fit;

public enum GestureDetectionMode {
    ONLY_DURING_ACTIVITIES((short) 0),
    OFF((short) 1),
    ON((short) 2),
    INVALID((short) 255);

    protected short value;

    private GestureDetectionMode(short value) {
        this.value = value;
    }

}
