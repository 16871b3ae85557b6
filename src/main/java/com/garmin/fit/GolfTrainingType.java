/*
 * Four training kinds map to codes 0 through 3 in value; INVALID maps to 255.
 */
package com.garmin.fit;

public enum GolfTrainingType {
    DRIVING_RANGE((short) 0),
    TEMPO_TRAINING((short) 1),
    PUTTING((short) 2),
    CLUB_EVALUATION((short) 3),
    INVALID((short) 255);

    protected short value;

    private GolfTrainingType(short value) {
        this.value = value;
    }

}
