/*
 * Gives each payment popup kind a short code from 0 to 4; INVALID uses 0xFF, well above the listed
 * codes.
 */
package com.garmin.fit;

public enum PaymentPopup {

    TRANSACTION_COMPLETED((short)0),
    EXPRESS_TRANSIT_HISTORY((short)1),
    EXPRESS_TRANSIT_BALANCE((short)2),
    ALIPAY_PAYMENT_CODE((short)3),
    WECHAT_PAYMENT_CODE((short)4),
    INVALID((short)(0xFF));

    protected short value;
    private PaymentPopup(short value) {
        this.value = value;
    }

}
