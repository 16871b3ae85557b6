/*
 * LOW and HIGH store codes 0 and 1; INVALID stores 255.
 */
package com.garmin.fit;

public enum GestureSensitivity {
    LOW((short) 0),
    HIGH((short) 1),
    INVALID((short) 255);

    protected short value;

    private GestureSensitivity(short value) {
        this.value = value;
    }

}
