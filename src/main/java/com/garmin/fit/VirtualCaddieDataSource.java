/*
 * Two caddie data sources, coded 0 and 1, plus INVALID as 255.
 */
package com.garmin.fit;

public enum VirtualCaddieDataSource
{
    ROUND_DATA((short) 0),
    CLUB_EVAL_DATA((short) 1),
    INVALID((short) 255);

    protected short value;

    private VirtualCaddieDataSource(short value)
    {
        this.value = value;
    }

}
