/*
 * Opens the dive detail screen for one offline dive when a row action fires, using the host
 * activity held by the adapter.
 */
package app.dive.offline

import app.dive.callbacks.FenveTixActionHandler
import app.device2.OfflineDiveDetailRecord
import app.dive.helpers.DiveHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity

/**
 * A [FenveTixActionHandler] that starts the dive log details activity for [dive].
 */
class FenveTixNavigationHandler(
    private val adapter: FenveTixAdapter,
    private val dive: OfflineDiveDetailRecord,
) : FenveTixActionHandler {
    override fun onCancel() {
        // No-op for navigation handler
    }

    override fun onDiveAction(activity: DiveActivity, showEdit: Boolean, menuId: Long?, isEdit: Boolean) {
        // The activity is read when the action fires, so one assigned to the adapter after this
        // handler was built is still picked up.
        val hostActivity = adapter.activity
        if (hostActivity != null) {
            val intent = DiveHelpers.createDiveDetailIntent(hostActivity, dive.effectiveDetail(), dive.createdTimestamp)
            hostActivity.startActivity(intent)
        }
    }
}
