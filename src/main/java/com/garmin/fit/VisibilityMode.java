/*
 * Three visibility modes, NEVER as 0, ALWAYS as 1 and CONDITIONALLY as 2, plus INVALID as 255.
 */
package com.garmin.fit;

public enum VisibilityMode
{
    NEVER((short) 0),
    ALWAYS((short) 1),
    CONDITIONALLY((short) 2),
    INVALID((short) 255);

    protected short value;

    private VisibilityMode(short value)
    {
        this.value = value;
    }

}
