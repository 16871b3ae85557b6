/*
 * Cancels all gear reminders, then resets the stored scheduling state in encrypted preferences.
 */
package app.gear.reminder

import android.content.Context
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal suspend inline fun notificationPreferencesSyncJob(context: Context) {
    GearReminderManager.cancelAllReminders(context)

    PreferencesUtil.putString("NotificationsLastScheduledKey", null, encrypted = true)
    // The saved preferences are not removed; they are overwritten with the JSON encoding of null
    // from the nullable serializer.
    PreferencesUtil.putString(
        "ScheduledNotificationPreferencesKey",
        Json.encodeToString(NotificationPreferences.serializer().nullable, null),
        encrypted = true,
    )
}
