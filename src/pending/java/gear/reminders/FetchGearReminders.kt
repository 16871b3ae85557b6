/*
 * Loads gear service reminders from the database in a single call, sorts them with
 * ComparatorFactory(15), and posts the list to the model's notifications.
 */
package gear.reminders

import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.ui.common.ComparatorFactory
import com.garmin.android.apps.dive.ui.more.developer.notifications.DevGearNotificationsViewModel

import app.dive.util3.AppLogger

class FetchGearReminders(private val model: DevGearNotificationsViewModel) {
    suspend operator fun invoke() {
        try {
            model.notifications.postValue(
                DiveDatabase.getInstance().getGearSummaryDao().runInTransaction().sortedWith(
                    ComparatorFactory(15)
                )
            )
        } catch (e: Exception) {
            // Failures are only logged, so nothing new is posted and observers keep the previous
            // list.
            AppLogger.error(TAG, "Failed to fetch gear service reminders", e)
        }
    }

    private companion object {
        private const val TAG = "DevGearNotificationsViewModel"
    }
}
