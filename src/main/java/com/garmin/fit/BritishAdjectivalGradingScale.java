/*
 * Assigns the adjectival grades short codes in declaration order, M at 0 through E11 at 20, with
 * INVALID at 255, so comparing codes follows the listed order of grades.
 */
package com.garmin.fit;

public enum BritishAdjectivalGradingScale {
    M((short) 0),
    D((short) 1),
    HD((short) 2),
    VD((short) 3),
    MS((short) 4),
    S((short) 5),
    HS((short) 6),
    MVS((short) 7),
    VS((short) 8),
    HVS((short) 9),
    E1((short) 10),
    E2((short) 11),
    E3((short) 12),
    E4((short) 13),
    E5((short) 14),
    E6((short) 15),
    E7((short) 16),
    E8((short) 17),
    E9((short) 18),
    E10((short) 19),
    E11((short) 20),
    INVALID((short) 255);

    protected short value;

    private BritishAdjectivalGradingScale(short value) {
        this.value = value;
    }
}
