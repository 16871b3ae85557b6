package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo

/**
 * App Handler that ignores incoming call notifications and notifications without a type.
 */
class SamsungDialerAppHandler : AbstractAppHandler() {
    /**
     * A false input stays false. When the input is true, a null type or INCOMING_CALL is dropped
     * and every other type is sent.
     */
    public override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {

        var ret = false
        if (shouldSend) {
            when (ni.type) {
                null,
                GNCSNotificationInfo.NotificationType.INCOMING_CALL -> {
                    // not sending notification
                }
                else -> ret = true
            }
        }
        return ret
    }
}
