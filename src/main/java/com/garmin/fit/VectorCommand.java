/*
 * Lists vector command codes 1 to 6, with no constant for 0, plus INVALID as 255; each constant
 * stores its code in value.
 */
package com.garmin.fit;

public enum VectorCommand
{
    FORCE_MANUAL_OFFSET((short) 1),
    SET_INNER_OFFSETS((short) 2),
    SET_OUTER_OFFSET((short) 3),
    SET_VEX_OFFSET((short) 4),
    RE_BOOT((short) 5),
    CLEAR_MANUAL_OFFSET((short) 6),
    INVALID((short) 255);

    protected short value;

    private VectorCommand(short value)
    {
        this.value = value;
    }

}
