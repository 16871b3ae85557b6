/*
 * Saves notification preferences to the server and reports the outcome through the view model's
 * saveStateFlow. After a successful PUT it applies the preferences locally. It enqueues a
 * gear-reminder fetch only when notifications are enabled and at least one reminder type is on. An
 * exception at any step instead sets an error response and logs the message.
 */
package app.valmerel

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.managers.retry.FetchAndScheduleGearRemindersTask
import com.garmin.android.apps.dive.managers.retry.TaskRetryManager
import com.garmin.android.apps.dive.network.gc.api.GcNotificationApi
import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences
import com.garmin.android.apps.dive.ui.more.settings.NotificationsViewModel
import kotlinx.coroutines.coroutineScope

class SaveNotificationPreferencesLauncher(
    private val preferences: NotificationPreferences,
    private val model: NotificationsViewModel
) {
    suspend fun invoke() {
        coroutineScope {
            try {
                GcNotificationApi.putNotificationPreferences(preferences).await()

                // The preferences are applied locally only after the server accepts the PUT, so a
                // failed request never applies them.
                NotificationsViewModel.applyPreferences(model, preferences)

                // If notifications and a reminder type are enabled, fetch and schedule gear reminders
                val notificationsEnabled = model.notificationsEnabledFlow.value as Boolean
                if (notificationsEnabled
                    && preferences.allowPushNotificationDiveApp == true
                    && (preferences.allowPushDiveGearServiceReminder == true
                            || preferences.allowPushDiveCertificationRenewalReminder == true)) {
                    TaskRetryManager.enqueue(FetchAndScheduleGearRemindersTask)
                }

                AppLogger.debug("NotificationsViewModel", "Saved notification preferences")
                // isComplete marks success for whatever reads saveStateFlow.
                model.saveStateFlow.value = ServerResponse(isComplete = true)
            } catch (e: Exception) {
                AppLogger.error("NotificationsViewModel", "Failed to save notification preferences: " + e.message, null)
                model.saveStateFlow.value = ServerResponse(error = e)
            }
        }
    }
}
