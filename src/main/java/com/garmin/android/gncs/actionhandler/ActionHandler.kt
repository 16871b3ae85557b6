package com.garmin.android.gncs.actionhandler

import com.garmin.android.gncs.GNCSListenerService
import com.garmin.android.gncs.GNCSNotificationInfo
import com.garmin.android.gncs.GNCSNotificationManager
import com.garmin.android.gncs.persistence.CacheManager
import com.garmin.android.gncs.telephony.answerCall
import com.garmin.android.gncs.telephony.rejectCall
import app.inject.Injector
import app.notification.AppLog

/**
 * Answers an incoming call.
 */
internal fun GNCSListenerService.answerIncomingCall()  {
    AppLog.logDebug("performAction -> accept incoming call")

    answerCall(this)
}

/**
 * Rejects an incoming call.
 */
internal fun GNCSListenerService.rejectIncomingCall(notificationInfo: GNCSNotificationInfo)  {
    AppLog.logDebug("performAction -> reject incoming call")

    // Nothing is rejected if the key is no longer among the active notifications.
    val incomingCall = getActiveNotifications(arrayOf(notificationInfo.notificationKey))
        .firstOrNull() ?: return

    rejectCall(this, incomingCall)
}

/**
 * Dismisses the status bar notification for the given info, and its group summary when required.
 */
internal fun GNCSListenerService.dismiss(notificationInfo: GNCSNotificationInfo) {
    // The summary is looked up only when the manager says it should go; otherwise only the child
    // is cancelled.
    val summary =
        if (Injector.get(GNCSNotificationManager::class.java).shouldRemoveSummaryFor(notificationInfo))
            // This is null when no summary is cached for the group, leaving only the child
            // cancelled.
            CacheManager.getGroupSummaryNotification(notificationInfo.groupKey)
        else
            null

    AppLog.logDebug("performAndroidAction -> notification dismissed${if (summary != null) ", including group summary" else ""}")
    cancelNotification(notificationInfo.notificationKey)

    if (summary != null) {
        // Cancel the group summary as well
        cancelNotification(summary.notificationKey)
    }
}
