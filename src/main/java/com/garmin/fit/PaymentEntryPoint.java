/*
 * Names four payment entry points by codes 0 to 3, plus INVALID at 0xFF, kept in the protected
 * value field.
 */
package com.garmin.fit;

public enum PaymentEntryPoint {

    CONTROL_MENU_WALLET((short)0),
    CONTROL_MENU_TRANSIT_CARD((short)1),
    SHORTCUT((short)2),
    TOP_MENU((short)3),
    INVALID((short)(0xFF));

    protected short value;
    private PaymentEntryPoint(short value) {
        this.value = value;
    }

}
