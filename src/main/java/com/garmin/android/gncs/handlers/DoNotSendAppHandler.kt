package com.garmin.android.gncs.handlers

import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.gncs.GNCSNotificationInfo

/**
 * App Handler that ignores a notification for a specific package name.
 */
class DoNotSendAppHandler : AbstractAppHandler() {
    /**
     * Always false, even when shouldSend is true.
     */
    public override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {
        // return false to denote the notification was handled, and should NOT be sent to the device
        AncsProtoHelper.logDebugMessage(
            "DoNotSendAppHandler: not sending notification for package [", ni.packageName, "]"
        )
        return false
    }
}
