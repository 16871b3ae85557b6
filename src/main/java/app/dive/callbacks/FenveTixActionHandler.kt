package app.dive.callbacks

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity

/** Receives what the user does with a dive row of the dive log list. */
interface FenveTixActionHandler {
    /** The row of [activity] was chosen; [isEdit] is true for an edit or delete from its menu. */
    fun onDiveAction(activity: DiveActivity, showEdit: Boolean, menuId: Long?, isEdit: Boolean)

    /** The action was cancelled. */
    fun onCancel()
}
