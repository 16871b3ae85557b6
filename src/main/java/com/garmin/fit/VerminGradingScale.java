/*
 * Gives each grade a short code. VB is 0 and every numbered grade stores its number plus one, so
 * V5 holds 6 and V17 holds 18; INVALID is 255.
 */
package com.garmin.fit;

public enum VerminGradingScale
{
    VB((short) 0),
    V0((short) 1),
    V1((short) 2),
    V2((short) 3),
    V3((short) 4),
    V4((short) 5),
    V5((short) 6),
    V6((short) 7),
    V7((short) 8),
    V8((short) 9),
    V9((short) 10),
    V10((short) 11),
    V11((short) 12),
    V12((short) 13),
    V13((short) 14),
    V14((short) 15),
    V15((short) 16),
    V16((short) 17),
    V17((short) 18),
    INVALID((short) 255);

    protected short value;

    private VerminGradingScale(short value)
    {
        this.value = value;
    }

}
