/*
 * Maps the modes OFF through ON to codes 0 to 5 and INVALID to 255, all kept in value.
 */
package com.garmin.fit;

public enum AlarmMode {
    OFF((short) (0)),
    ONCE((short) (1)),
    DAILY((short) (2)),
    WEEKDAYS((short) (3)),
    WEEKENDS((short) (4)),
    ON((short) (5)),
    INVALID((short) (255));

    protected short value;
    private AlarmMode(short value) {
        this.value = value;
    }
}
