package com.garmin.android.gncs.handlers

import android.app.Notification
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.GNCSNotificationInfo

/**
 * App Handler that sends a notification that would otherwise not be sent, if it is
 * ongoing and below priority HIGH.
 */
class SendUnlessOngoingAndHighPriorityAppHandler : AbstractAppHandler() {
    public override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {
        // This re-enables ongoing notifications below PRIORITY_HIGH, the kind checkFlags in
        // DefaultGlobalHandler rejects. Other notifications that were rejected stay rejected.
        if (!shouldSend) {
            val flags = ni.notificationFlags
            val priority = ni.priority
            if (flags and Notification.FLAG_ONGOING_EVENT != 0 && priority < Notification.PRIORITY_HIGH) {
                AncsProtoHelper.logDebugMessage(
                    "SendUnlessOngoingAndHighPriorityAppHandler: sending notification for package [", ni.packageName, "] -> ongoing flag set, and not high priority"
                )

                // return true to denote that the notification should be sent to the device
                return true
            }
        }
        // if we get to here, whether or not we're sending is true or false, we
        // can simply return the state that's passed in
        return shouldSend
    }
}
