/*
 * Two symbol styles, FULL_COLOR at 0 and SOLID at 1, plus INVALID.
 */
package com.garmin.fit;

public enum LocationSymbolStyle {
    FULL_COLOR((short) 0),
    SOLID((short) 1),
    INVALID((short) 0xFF);

    protected short value;

    LocationSymbolStyle(short value) {
        this.value = value;
    }
}
