/*
 * Reacts to two system broadcasts. After an app update, it registers for push notifications again
 * if a push token was stored. After a locale change, it creates the two notification channels
 * again so their names are set for the new language. Any other action falls through the when and
 * does nothing.
 */
package com.garmin.android.apps.dive.services.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import app.preferences.PreferencesUtil
import app.dive.util3.NotificationUtil
import app.dive.util3.PushNotificationUtil

class NotificationSettingsEventReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        when (intent.action) {
            // The system delivers this action only to the app whose own package was updated.
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                // Register again only when a push token has been stored
                if (PreferencesUtil.getString("FirebaseInstanceIdTokenKey", true) != null) {
                    PushNotificationUtil.registerPushNotifications()
                }
            }

            // Update notification channel names when locale changes
            Intent.ACTION_LOCALE_CHANGED -> {
                NotificationUtil.createChannel(context, DiveNotificationChannel.ServiceReminders)
                NotificationUtil.createChannel(context, DiveNotificationChannel.CertificationExpiration)
            }
        }
    }
}
