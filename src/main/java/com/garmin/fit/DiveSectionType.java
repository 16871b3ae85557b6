package com.garmin.fit;

/**
 * Parts of a breath-hold dive. Codes 0 to 2 track declaration order; INVALID stores 255.
 */
public enum DiveSectionType {
    DESCENT((short) 0),
    HANG((short) 1),
    ASCENT((short) 2),
    INVALID((short) 255);

    protected short value;

    private DiveSectionType(short value) {
        this.value = value;
    }

}
