/*
 * Assigns each Font grade, from 1 up to 9A, a rising code from 0 to 25, with each plus grade
 * placed just after its base grade, and reserves 255 for INVALID.
 */
package com.garmin.fit;

public enum FontGradingScale {
    _1((short)0),
    _2((short)1),
    _3((short)2),
    _4((short)3),
    _4_PLUS((short)4),
    _5((short)5),
    _5_PLUS((short)6),
    _6A((short)7),
    _6A_PLUS((short)8),
    _6B((short)9),
    _6B_PLUS((short)10),
    _6C((short)11),
    _6C_PLUS((short)12),
    _7A((short)13),
    _7A_PLUS((short)14),
    _7B((short)15),
    _7B_PLUS((short)16),
    _7C((short)17),
    _7C_PLUS((short)18),
    _8A((short)19),
    _8A_PLUS((short)20),
    _8B((short)21),
    _8B_PLUS((short)22),
    _8C((short)23),
    _8C_PLUS((short)24),
    _9A((short)25),
    INVALID((short)255);
    /**
     * Held as a short because 255 does not fit Java's signed byte; every constant's code but
     * INVALID's equals its ordinal.
     */
    protected short value;
    private FontGradingScale(short value) {
        this.value = value;
    }
}
