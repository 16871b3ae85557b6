package com.garmin.android.gncs

import android.service.notification.StatusBarNotification

/**
 * Told of each notification the system posts or removes, as relayed by
 * StatusBarNotificationListenerManager.
 */
interface StatusBarNotificationListener {
    fun onNotificationPosted(sbn: StatusBarNotification)

    fun onNotificationRemoved(sbn: StatusBarNotification)
}
