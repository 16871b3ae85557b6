/*
 * Sends only incoming and missed call notifications and ignores the incoming shouldSend decision,
 * so every other notification type from this app is dropped.
 */
package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo

class ShouldIAnswerAppHandler : AbstractAppHandler() {

    public override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {
        // send this app's incoming and missed calls
        return ni.type === GNCSNotificationInfo.NotificationType.MISSED_CALL ||
            ni.type === GNCSNotificationInfo.NotificationType.INCOMING_CALL
    }
}
