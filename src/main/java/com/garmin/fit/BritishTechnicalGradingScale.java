/*
 * Assigns the technical grades codes 0 to 14 in declaration order, _1 through _7C, with INVALID at
 * 255; the underscore lets the names start with a digit.
 */
package com.garmin.fit;

public enum BritishTechnicalGradingScale {
    _1((short) 0),
    _2((short) 1),
    _3((short) 2),
    _4A((short) 3),
    _4B((short) 4),
    _4C((short) 5),
    _5A((short) 6),
    _5B((short) 7),
    _5C((short) 8),
    _6A((short) 9),
    _6B((short) 10),
    _6C((short) 11),
    _7A((short) 12),
    _7B((short) 13),
    _7C((short) 14),
    INVALID((short) 255);

    protected short value;

    private BritishTechnicalGradingScale(short value) {
        this.value = value;
    }
}
