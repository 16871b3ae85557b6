/*
 * Five medication subtypes carry codes 0 to 4 in the order declared, and INVALID carries 255 in
 * value.
 */
package com.garmin.fit;

public enum GlucoseMedicationSubtype {
    RAPIDACTING((short) 0),
    SHORTACTING((short) 1),
    INTERMEDIATEACTING((short) 2),
    LONGACTING((short) 3),
    PREMIX((short) 4),
    INVALID((short) 255);

    protected short value;

    private GlucoseMedicationSubtype(short value) {
        this.value = value;
    }

}
