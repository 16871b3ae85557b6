package listeners

import app.dive.callbacks.FenveTixActionHandler
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity

/** A screen that opens a dive chosen in one of its lists. */
interface DiveActivityListener : FenveTixActionHandler {
    fun openDiveActivity(activity: DiveActivity, isCachedDive: Boolean, offlineDiveCreatedTimestamp: Long?, isEdit: Boolean)

    /** Starts logging a new dive by hand. */
    fun onAddActivityClicked()

    /** A dive row's action opens that dive. */
    override fun onDiveAction(activity: DiveActivity, showEdit: Boolean, menuId: Long?, isEdit: Boolean) =
        openDiveActivity(activity, showEdit, menuId, isEdit)

    override fun onCancel() = onAddActivityClicked()
}
