/*
 * Five marker kinds map to codes 0 through 4 in declaration order; INVALID maps to 255.
 */
package com.garmin.fit;

public enum GlucoseMarkerType {
    PREMEAL((short) 0),
    POSTMEAL((short) 1),
    FASTING((short) 2),
    CASUAL((short) 3),
    CONTROL((short) 4),
    INVALID((short) 255);

    protected short value;

    private GlucoseMarkerType(short value) {
        this.value = value;
    }

}
