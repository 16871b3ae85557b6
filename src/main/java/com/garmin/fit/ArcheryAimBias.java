/*
 * Names eight aim-bias directions, codes 0 to 7 going clockwise from UP, plus BALANCED at 8 and
 * INVALID at 255.
 */
package com.garmin.fit;

public enum ArcheryAimBias {
    UP((short)0),
    UP_RIGHT((short)1),
    RIGHT((short)2),
    DOWN_RIGHT((short)3),
    DOWN((short)4),
    DOWN_LEFT((short)5),
    LEFT((short)6),
    UP_LEFT((short)7),
    BALANCED((short)8),
    INVALID((short)255);

    protected short value;

    private ArcheryAimBias(short value) {
        this.value = value;
    }
}
