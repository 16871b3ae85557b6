/*
 * Five auto shot outcomes take codes 0 to 4, with USED at 0; INVALID takes 255.
 */
package com.garmin.fit;

public enum GolfAutoShotType {
    USED((short) 0),
    DISCARDED((short) 1),
    OUT_OF_BOUNDS((short) 2),
    LOST_BALL((short) 3),
    UNPLAYABLE((short) 4),
    INVALID((short) 255);

    protected short value;

    private GolfAutoShotType(short value) {
        this.value = value;
    }

}
