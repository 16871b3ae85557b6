/*
 * Game types are coded consecutively from 0 to 4, with INVALID set apart at 255; each constant
 * keeps its code in value.
 */
package com.garmin.fit;

public enum VideoGamingGameType
{
    GENERIC_WIN_LOSS_RESULT((short) 0),
    GENERIC_PLACEMENT_RESULT((short) 1),
    SANDBOX((short) 2),
    MATCH_PLAY((short) 3),
    BATTLE_ROYALE((short) 4),
    INVALID((short) 255);

    protected short value;

    private VideoGamingGameType(short value)
    {
        this.value = value;
    }

}
