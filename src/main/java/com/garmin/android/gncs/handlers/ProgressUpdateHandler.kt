/*
 * Drops progress-update notifications that were going to be sent, while a false incoming decision
 * stays false, so this handler can block sending but never enable it.
 */
package com.garmin.android.gncs.handlers

import app.notification.AppLog
import com.garmin.android.gncs.GNCSNotificationInfo

class ProgressUpdateHandler : AbstractAppHandler() {
    public override fun shouldSendToDevice(ni: GNCSNotificationInfo, shouldSend: Boolean): Boolean {
        AppLog.logDebug("ProgressUpdateHandler.shouldSendToDevice ->  package[" + ni.packageName + "] . Notification is a progressUpdate [" + ni.isProgressUpdateNotification + "].")
        return if (shouldSend) !ni.isProgressUpdateNotification else shouldSend
    }
}
