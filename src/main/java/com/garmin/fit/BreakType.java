/*
 * Gives each break type a short code, MISS at 0 through POWDER at 3, with INVALID at 255.
 */
package com.garmin.fit;

public enum BreakType {
    MISS((short) 0),
    CHIP((short) 1),
    FRACTURE((short) 2),
    POWDER((short) 3),
    INVALID((short) 255);

    protected short value;

    private BreakType(short value) {
        this.value = value;
    }
}
