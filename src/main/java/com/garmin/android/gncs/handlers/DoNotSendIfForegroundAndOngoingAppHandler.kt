package com.garmin.android.gncs.handlers

import android.app.Notification
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.GNCSNotificationInfo

/**
 * App Handler that ignores a notification for a package name, if it is a foreground service,
 * and is NOT dismissable.
 */
class DoNotSendIfForegroundAndOngoingAppHandler : AbstractAppHandler() {
    public override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {
        // This handler can only turn true into false. It needs both the foreground-service flag
        // and the ongoing flag set; either flag alone passes.
        if (shouldSend) {
            val flags = ni.notificationFlags
            if (flags and Notification.FLAG_FOREGROUND_SERVICE != 0 &&
                    flags and Notification.FLAG_ONGOING_EVENT != 0) {

                AncsProtoHelper.logDebugMessage(
                    "DoNotSendIfForegroundAndOngoingAppHandler: not sending notification for package [", ni.packageName, "]"
                )

                // return false to denote the notification was handled, and should NOT be sent to the device
                return false
            }
        }
        // A false input is passed through unchanged.
        return shouldSend
    }
}
