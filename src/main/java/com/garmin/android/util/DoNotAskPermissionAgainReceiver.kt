/*
 * Handles a broadcast by cancelling a posted notification and then telling the configured app
 * callback that the user blocks notification access requests.
 */
package com.garmin.android.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.garmin.android.gncs.GNCSListenerService

class DoNotAskPermissionAgainReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val applicationContext = context.applicationContext
        // Dismiss the notification that asked for notification access
        NotificationManagerCompat.from(applicationContext).cancel(98)
        // Nothing is reported if getConfig() returns null or has no appCallback.
        GNCSListenerService.getConfig()?.appCallback?.userBlocksNotificationAccessRequests()
    }
}
