/*
 * Seven guidance modes hold codes 0 to 6 in declaration order, each stored in value; INVALID holds
 * 255.
 */
package com.garmin.fit;

public enum GuidanceMode {
    ON_ROAD_TIME((short) 0),
    ON_ROAD_DISTANCE((short) 1),
    OFF_ROAD((short) 2),
    MINIMIZE_ASCENT((short) 3),
    ON_ROAD_LOCAL((short) 4),
    ON_ROAD_TOLL((short) 5),
    CYCLING_ROAD((short) 6),
    INVALID((short) 255);

    protected short value;

    private GuidanceMode(short value) {
        this.value = value;
    }

}
