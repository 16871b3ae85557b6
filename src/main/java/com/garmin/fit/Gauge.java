/*
 * Eight gauge constants hold codes 0 to 7 in declaration order, and INVALID holds 255.
 */
package com.garmin.fit;

public enum Gauge {
    _410((short) 0),
    _32((short) 1),
    _28((short) 2),
    _24((short) 3),
    _20((short) 4),
    _16((short) 5),
    _12((short) 6),
    _10((short) 7),
    INVALID((short) 255);

    protected short value;

    private Gauge(short value) {
        this.value = value;
    }

}
