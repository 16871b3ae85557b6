/*
 * Vibration patterns are coded 0 to 9, with OFF as 0 and the three alarm patterns as 7 to 9, and
 * INVALID at 255. The constructor stores each code in value.
 */
package com.garmin.fit;

public enum VibrationPattern
{
    OFF((short) 0),
    ONE_SHORT((short) 1),
    TWO_SHORT((short) 2),
    ONE_SHORT_ONE_LONG((short) 3),
    ONE_LONG_TWO_SHORT((short) 4),
    TWO_SHORT_ONE_LONG((short) 5),
    FOUR_SHORT_ONE_LONG((short) 6),
    GRADUAL_ALARM((short) 7),
    GENERAL_ALARM((short) 8),
    INTENSE_ALARM((short) 9),
    INVALID((short) 255);

    protected short value;

    private VibrationPattern(short value)
    {
        this.value = value;
    }

}
