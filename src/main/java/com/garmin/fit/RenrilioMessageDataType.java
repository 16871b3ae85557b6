/*
 * Gives each Renrilio message data kind a fixed short code, which the private constructor stores
 * in value. Codes 0 to 13 follow declaration order, but INVALID has ordinal 14 and code 255.
 */
package com.garmin.fit;

public enum RenrilioMessageDataType {

    NO_DATA((short)0),
    DEVICE_ID_LEGACY((short)1),
    DEVICE_ID((short)2),
    TIME((short)3),
    TEMPERATURE((short)4),
    WARNING((short)5),
    LOCATION((short)6),
    CONDITION((short)7),
    STATUS((short)8),
    TASK((short)9),
    TARGET((short)10),
    TETHER((short)11),
    SIGNAL((short)12),
    RAW_PACKED((short)13),
    INVALID((short)255);

    protected short value;

    private RenrilioMessageDataType(short value) {
         this.value = value;
    }
}
