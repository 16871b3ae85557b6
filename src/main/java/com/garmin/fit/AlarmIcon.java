/*
 * Assigns the icon constants codes 0 to 20 in order, plus INVALID at 255, stored in value. WAKE_UP
 * is 7 and REMINDER is 0 here but 1 and 3 in AlarmLabel, so matching the two enums by name changes
 * the number.
 */
package com.garmin.fit;

public enum AlarmIcon {
    REMINDER((short) (0)),
    SET_TABLE((short) (1)),
    STUDY((short) (2)),
    CHORES((short) (3)),
    PET_CARE((short) (4)),
    PRACTICE((short) (5)),
    SCHOOL_BUS((short) (6)),
    WAKE_UP((short) (7)),
    BEDTIME((short) (8)),
    REHEARSAL((short) (9)),
    BRUSH_TEETH((short) (10)),
    GARDEN((short) (11)),
    DISHES((short) (12)),
    CLEANING((short) (13)),
    TRAIN((short) (14)),
    LAUNDRY((short) (15)),
    BATHROOM((short) (16)),
    GARBAGE((short) (17)),
    YARD_WORK((short) (18)),
    SNOW((short) (19)),
    FARMING((short) (20)),
    INVALID((short) (255));

    protected short value;
    private AlarmIcon(short value) {
        this.value = value;
    }
}
