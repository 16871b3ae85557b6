// Stand-in for a class of the FIT library that the tree lacks (the day_of_week type that the tree's
// field definitions name as Profile.Type.DAY_OF_WEEK); the library is not available here, so this
// enum holds only the constants that the app's code names. Their wire values are not shown anywhere
// in the tree and are not invented: each constant carries the library's INVALID value (255, as the
// tree's other FIT enums use).
package com.garmin.fit;

public enum DayOfWeek {
    MONDAY((short) 255),
    TUESDAY((short) 255),
    WEDNESDAY((short) 255),
    THURSDAY((short) 255),
    FRIDAY((short) 255),
    SATURDAY((short) 255),
    SUNDAY((short) 255),
    INVALID((short) 255);

    public final short value;

    private DayOfWeek(short value) {
        this.value = value;
    }
}
