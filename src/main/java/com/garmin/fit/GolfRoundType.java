/*
 * Five round kinds take codes 0 to 4, with ALL at 0; INVALID takes 255.
 */
package com.garmin.fit;

public enum GolfRoundType {
    ALL((short) 0),
    FRONT_9((short) 1),
    BACK_9((short) 2),
    VIRTUAL((short) 3),
    SIMULATION((short) 4),
    INVALID((short) 255);

    protected short value;

    private GolfRoundType(short value) {
        this.value = value;
    }

}
