/*
 * Power curve ranges coded 0 to 4 from one ride to twelve months, then LIFETIME 5 and USER_EDIT 6.
 */
package com.garmin.fit;

public enum PowerCurve {

    RIDE((short)0),
    ONE_MONTH((short)1),
    THREE_MONTH((short)2),
    SIX_MONTH((short)3),
    TWELVE_MONTH((short)4),
    LIFETIME((short)5),
    USER_EDIT((short)6),
    INVALID((short)(0xFF));

    protected short value;
    private PowerCurve(short value) {
        this.value = value;
    }

}
