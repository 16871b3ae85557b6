/*
 * Piste difficulty ratings coded 0 (GREEN) to 4 (DOUBLE_BLACK), with INVALID at 0xFF.
 */
package com.garmin.fit;

public enum PisteDifficulty {

    GREEN((short)0),
    BLUE((short)1),
    RED((short)2),
    BLACK((short)3),
    DOUBLE_BLACK((short)4),
    INVALID((short)(0xFF));

    protected short value;
    private PisteDifficulty(short value) {
        this.value = value;
    }

}
