/*
 * Five health subtypes take codes 0 to 4, with NONE at 4 rather than 0; INVALID is 255.
 */
package com.garmin.fit;

public enum GlucoseHealthSubtype {
    MINOR((short) 0),
    MAJOR((short) 1),
    MENSES((short) 2),
    STRESS((short) 3),
    NONE((short) 4),
    INVALID((short) 255);

    protected short value;

    private GlucoseHealthSubtype(short value) {
        this.value = value;
    }

}
