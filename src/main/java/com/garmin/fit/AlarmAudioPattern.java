/*
 * Assigns the twelve pattern constants codes 0 to 11 in order, with INVALID at 255, each held in
 * value. INVALID alone has an ordinal (12) that differs from its code.
 */
package com.garmin.fit;

public enum AlarmAudioPattern {
    MORNING_FOREST((short) (0)),
    EMBRACE((short) (1)),
    GREETING((short) (2)),
    SUMMER_BREEZE((short) (3)),
    NATURE_AWAITS((short) (4)),
    IN_MOTION((short) (5)),
    AUTUMN_RAIN((short) (6)),
    NEW_START((short) (7)),
    PLAYFUL_SPRITE((short) (8)),
    SPRING_RIVER((short) (9)),
    WINTER_SOLACE((short) (10)),
    PULSE((short) (11)),
    INVALID((short) (255));

    protected short value;
    private AlarmAudioPattern(short value) {
        this.value = value;
    }
}
