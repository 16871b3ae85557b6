package com.garmin.fit;

/**
 * The unit system that a FIT field is shown in: METRIC or STATUTE, with INVALID at 255 for a
 * field that holds none.
 */
public enum DisplayMeasure {
    METRIC((short) (0)),
    STATUTE((short) (1)),
    INVALID((short) (255));

    protected short value;
    private DisplayMeasure(short value) {
        this.value = value;
    }
}
