/*
 * Acquires and then releases FenveTixEditingUtil's lock. It then shows a snackbar with the generic
 * application error text and a close label, whose action is a SettingsClickHandler for the
 * activity.
 */
package app.database.queries

import app.dive.util3.SettingsClickHandler
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil

internal class ShowFenveTixErrorTask(
    private val activity: BaseActivity,
) {
    suspend fun run() {
        val lock = FenveTixEditingUtil.lock
        lock.lock()
        try {
            FenveTixEditingUtil
        } finally {
            lock.unlock()
        }

        // The snackbar is built only after the lock is released, so it is never shown while that
        // lock is held.
        val message = activity.getString(R.string.error_exception_application)
        val actionLabel = activity.getString(R.string.general_close)
        // Shows the generic error snackbar with a close action.
        activity.showMessageSnackbar(message, actionLabel, href = SettingsClickHandler(activity, 1))
    }
}
