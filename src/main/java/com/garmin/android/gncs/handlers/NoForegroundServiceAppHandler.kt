package com.garmin.android.gncs.handlers

import android.app.Notification
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.GNCSNotificationInfo

/**
 * App Handler that ignores a notification for a package name, if it is a foreground service.
 */
class NoForegroundServiceAppHandler : AbstractAppHandler() {
    public override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {
        // This handler acts only as a veto, so a false input is never turned into true.
        if (shouldSend) {
            val flags = ni.notificationFlags
            if (flags and Notification.FLAG_FOREGROUND_SERVICE != 0) {
                AncsProtoHelper.logDebugMessage(
                    "DoNotSendIfForegroundServiceAppHandler: not sending notification for package [", ni.packageName, "] -> foreground service flag set"
                )

                // return false to denote the notification was handled, and should NOT be sent to the device
                return false
            }
        }
        return shouldSend
    }
}
