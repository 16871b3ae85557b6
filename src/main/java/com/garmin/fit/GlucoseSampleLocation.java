/*
 * Four sample locations map to codes 0 to 3, and INVALID maps to 255.
 */
package com.garmin.fit;

public enum GlucoseSampleLocation {
    FINGER((short) 0),
    AST((short) 1),
    EARLOBE((short) 2),
    CONTROL((short) 3),
    INVALID((short) 255);

    protected short value;

    private GlucoseSampleLocation(short value) {
        this.value = value;
    }

}
