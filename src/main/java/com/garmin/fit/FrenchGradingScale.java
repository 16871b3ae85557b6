/*
 * Assigns each French grade, from 1 up to 9B, a rising code from 0 to 29. Grades 4 and 5 split
 * into A, B and C, plus grades start at 6A, and 255 is reserved for INVALID.
 */
package com.garmin.fit;

public enum FrenchGradingScale {
    _1((short)0),
    _2((short)1),
    _3((short)2),
    _4A((short)3),
    _4B((short)4),
    _4C((short)5),
    _5A((short)6),
    _5B((short)7),
    _5C((short)8),
    _6A((short)9),
    _6A_PLUS((short)10),
    _6B((short)11),
    _6B_PLUS((short)12),
    _6C((short)13),
    _6C_PLUS((short)14),
    _7A((short)15),
    _7A_PLUS((short)16),
    _7B((short)17),
    _7B_PLUS((short)18),
    _7C((short)19),
    _7C_PLUS((short)20),
    _8A((short)21),
    _8A_PLUS((short)22),
    _8B((short)23),
    _8B_PLUS((short)24),
    _8C((short)25),
    _8C_PLUS((short)26),
    _9A((short)27),
    _9A_PLUS((short)28),
    _9B((short)29),
    INVALID((short)255);
    /**
     * A short holds 255, which a signed byte cannot; for every constant but INVALID the code
     * matches its ordinal.
     */
    protected short value;
    private FrenchGradingScale(short value) {
        this.value = value;
    }
}
