/*
 * Runs the reminder fetch inside a coroutineScope, which suspends until the fetch finishes.
 */
package gear.reminders

import kotlinx.coroutines.coroutineScope

import com.garmin.android.apps.dive.ui.more.developer.notifications.DevGearNotificationsViewModel

class LoadGearRemindersLauncher(private val model: DevGearNotificationsViewModel) {
    suspend operator fun invoke() {
        coroutineScope { FetchGearReminders(model)() }
    }
}
