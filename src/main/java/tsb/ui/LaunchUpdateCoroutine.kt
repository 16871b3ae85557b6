/*
 * Opens the update screen for the current Tsb when update data exists.
 */
package tsb.ui

import app.tsb.TsbUpdateManager
import app.dive.util.Callbacks
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity

class LaunchUpdateCoroutine(private val activity: TsbActivity) {

    suspend operator fun invoke() {

        val data = activity.mTsb
        val updateData = TsbUpdateManager.getUpdateData(activity, data, true)
        // An empty result opens no screen, and the call simply returns.
        if (updateData.isNotEmpty()) {
            val intent = Callbacks.createTsbUpdateIntent(activity, activity.mTsb, updateData, activity.integerValue)
            activity.startActivity(intent, activity.bundleValue)
        }
    }
}
