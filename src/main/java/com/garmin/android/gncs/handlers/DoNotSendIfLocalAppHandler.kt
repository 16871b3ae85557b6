package com.garmin.android.gncs.handlers

import android.app.Notification
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.GNCSNotificationInfo

/**
 * App Handler that ignores a notification for a package name, if it is a local only service.
 */
class DoNotSendIfLocalAppHandler : AbstractAppHandler() {
    public override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {
        // This handler acts only as a veto. A false input stays false, and a true input is dropped
        // only when FLAG_LOCAL_ONLY is set.
        if (shouldSend) {
            // if the notification is local only, we shouldn't send it to the device
            if (ni.notificationFlags and Notification.FLAG_LOCAL_ONLY != 0) {
                AncsProtoHelper.logDebugMessage(
                    "DoNotSendIfLocalAppHandler: not sending notification for package [", ni.packageName, "] -> local only flag set"
                )

                // return false to denote the notification was handled, and should NOT be sent to the device
                return false
            }
        }
        return shouldSend
    }
}
