package app.dive.offline

import app.dive.callbacks.FenveTixActionHandler
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity

/**
 * No-op implementation of [FenveTixActionHandler].
 */
class NoOpDiveActionHandler : FenveTixActionHandler {
    /**
     * FenveTixAdapter installs this on every row it creates.
     */
    override fun onDiveAction(activity: DiveActivity, showEdit: Boolean, menuId: Long?, isEdit: Boolean) {
        // No-op
    }

    override fun onCancel() {
        // No-op
    }
}
