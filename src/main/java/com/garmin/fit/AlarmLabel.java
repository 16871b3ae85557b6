/*
 * Assigns label codes 0 to 8, with NONE as a real code 0 and INVALID at 255, each held in value.
 */
package com.garmin.fit;

public enum AlarmLabel {
    NONE((short) (0)),
    WAKE_UP((short) (1)),
    WORKOUT((short) (2)),
    REMINDER((short) (3)),
    APPOINTMENT((short) (4)),
    TRAINING((short) (5)),
    CLASS((short) (6)),
    MEDITATE((short) (7)),
    BEDTIME((short) (8)),
    INVALID((short) (255));

    protected short value;
    private AlarmLabel(short value) {
        this.value = value;
    }
}
