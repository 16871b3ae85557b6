/*
 * Four fairway results use codes 0 to 3, with INVALID stored as 255 in value.
 */
package com.garmin.fit;

public enum GolfFairwayType {
    MISSED_LEFT((short) 0),
    MISSED_RIGHT((short) 1),
    IN_FAIRWAY((short) 2),
    NO_FAIRWAY((short) 3),
    INVALID((short) 255);

    protected short value;

    private GolfFairwayType(short value) {
        this.value = value;
    }

}
