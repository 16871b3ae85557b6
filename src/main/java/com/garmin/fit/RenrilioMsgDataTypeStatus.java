/*
 * Pairs each status constant with a short code: OKAY through NEED_MORE_GAS take 0 to 11 in
 * declaration order. Ordinal therefore equals the code for all of them except INVALID, which is
 * 255.
 */
package com.garmin.fit;

public enum RenrilioMsgDataTypeStatus {

    OKAY((short)0),
    COLD((short)1),
    TRBL_EQUIPMENT((short)2),
    LOST((short)3),
    TIRED((short)4),
    UNCOMFORTABLE((short)5),
    DRIFTING((short)6),
    NEED_MORE_WEIGHT((short)7),
    TO_SLOW_DOWN((short)8),
    READY_TO_END_DIVE((short)9),
    NEED_TO_ASCEND((short)10),
    NEED_MORE_GAS((short)11),
    INVALID((short)255);

    protected short value;

    private RenrilioMsgDataTypeStatus(short value) {
         this.value = value;
    }
}
