package com.garmin.fit;

/**
 * Water the dive computer assumes for its depth readings. Codes 0 to 3 track declaration order;
 * INVALID stores 255.
 */
public enum WaterType {
    FRESH((short) 0),
    SALT((short) 1),
    EN13319((short) 2),
    CUSTOM((short) 3),
    INVALID((short) 255);

    protected short value;

    private WaterType(short value) {
        this.value = value;
    }

}
