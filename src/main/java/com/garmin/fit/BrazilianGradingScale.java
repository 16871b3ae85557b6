/*
 * Numbers each grade of the Brazilian scale with a short code in declaration order, 0 for _2 up to
 * 26 for _12B, with INVALID at 255; the code is a position in the list, not the grade itself, and
 * the underscore is there because Java names cannot start with a digit.
 */
package com.garmin.fit;

public enum BrazilianGradingScale {
    _2((short) 0),
    _3((short) 1),
    _3C((short) 2),
    _4((short) 3),
    _5A((short) 4),
    _5B((short) 5),
    _5C((short) 6),
    _6A((short) 7),
    _6B((short) 8),
    _6C((short) 9),
    _7A((short) 10),
    _7B((short) 11),
    _7C((short) 12),
    _8A((short) 13),
    _8B((short) 14),
    _8C((short) 15),
    _9A((short) 16),
    _9B((short) 17),
    _9C((short) 18),
    _10A((short) 19),
    _10B((short) 20),
    _10C((short) 21),
    _11A((short) 22),
    _11B((short) 23),
    _11C((short) 24),
    _12A((short) 25),
    _12B((short) 26),
    INVALID((short) 255);

    protected short value;

    private BrazilianGradingScale(short value) {
        this.value = value;
    }
}
