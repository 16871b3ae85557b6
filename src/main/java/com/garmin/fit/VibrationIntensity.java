/*
 * Four intensity levels, from OFF as 0 to HIGH as 3, plus INVALID as 255, each kept in value.
 */
package com.garmin.fit;

public enum VibrationIntensity
{
    OFF((short) 0),
    LOW((short) 1),
    MEDIUM((short) 2),
    HIGH((short) 3),
    INVALID((short) 255);

    protected short value;

    private VibrationIntensity(short value)
    {
        this.value = value;
    }

}
