package gearnotifications

import app.database2.getInstance
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.ui.more.developer.notifications.DevGearNotificationsViewModel

/**
 * Posts every stored gear service reminder, in request code order, to the developer screen's
 * list.
 */
suspend fun loadGearNotifications(viewModel: DevGearNotificationsViewModel) {
    viewModel.notifications.postValue(DiveDatabase.getInstance().getGearSummaryDao().runInTransaction())
}
