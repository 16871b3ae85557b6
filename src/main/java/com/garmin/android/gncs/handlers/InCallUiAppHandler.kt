package com.garmin.android.gncs.handlers

import com.garmin.android.gncs.GNCSNotificationInfo

class InCallUiAppHandler : AbstractAppHandler() {

    /**
     * shouldSend is ignored; only non-summary notifications in this group are sent, and everything
     * else from the package is dropped.
     */
    public override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {
        var ret = false

        // Make sure that a missed call notification has the right type.
        if (!ni.isGroupSummary && ni.groupKey == "MissedCallNotifier") {
            // The type is changed on the notification itself, so later steps see it as
            // MISSED_CALL.
            ni.type = GNCSNotificationInfo.NotificationType.MISSED_CALL

            // send the missed call notification
            ret = true
        }
        return ret
    }
}
