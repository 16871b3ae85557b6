/*
 * Runs a NotificationSettingsUpdater inside coroutineScope, so submit suspends until the update
 * and any coroutines it starts have finished.
 */
package app.dive.util3

import com.garmin.android.apps.dive.network.gc.dto.NotificationSettings

class NotificationSettingsSubmitter(
    private val updateExistingSetting: Boolean,
    private val notificationSettings: NotificationSettings,
) {

    suspend fun submit() {
        NotificationSettingsUpdater(updateExistingSetting, notificationSettings).apply {
            kotlinx.coroutines.coroutineScope { update() }
        }
    }
}
