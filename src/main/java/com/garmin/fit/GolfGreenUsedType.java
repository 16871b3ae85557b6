/*
 * LEFT and RIGHT carry codes 0 and 1; INVALID carries 255.
 */
package com.garmin.fit;

public enum GolfGreenUsedType {
    LEFT((short) 0),
    RIGHT((short) 1),
    INVALID((short) 255);

    protected short value;

    private GolfGreenUsedType(short value) {
        this.value = value;
    }

}
