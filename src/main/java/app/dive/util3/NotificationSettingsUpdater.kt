/*
 * Sends notification settings to Connect, updating the existing record or registering a new one
 * depending on updateExistingSetting.
 */
package app.dive.util3

import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.gc.api.GcNotificationApi
import com.garmin.android.apps.dive.network.gc.dto.NotificationSettings

class NotificationSettingsUpdater(
    private val updateExistingSetting: Boolean,
    private val notificationSettings: NotificationSettings,
) {

    suspend fun update() {
        try {
            val response =
                if (updateExistingSetting) {
                    GcNotificationApi.updateNotificationSettings(notificationSettings)
                } else {
                    GcNotificationApi.registerNotificationSettings(notificationSettings)
                }
            response.await()
            // The registered flag is set only after the request completes. Any failure is logged
            // and swallowed, leaving the flag unchanged, and update returns normally.
            PreferencesUtil.putBooleanPreference(true, "NotificationTokenRegisteredKey", true)
            AppLogger.info("PushNotificationUtil", "Updated device token with Connect")
        } catch (e: Exception) {
            AppLogger.info("PushNotificationUtil", "Failed to update device token with Connect")
        }
    }
}
