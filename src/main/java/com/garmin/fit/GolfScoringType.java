/*
 * Five scoring formats map to codes 0 to 4 in declaration order; INVALID maps to 255.
 */
package com.garmin.fit;

public enum GolfScoringType {
    STROKE_PLAY((short) 0),
    STABLEFORD((short) 1),
    MATCH_PLAY((short) 2),
    SKINS_GAME((short) 3),
    SCRAMBLE((short) 4),
    INVALID((short) 255);

    protected short value;

    private GolfScoringType(short value) {
        this.value = value;
    }

}
