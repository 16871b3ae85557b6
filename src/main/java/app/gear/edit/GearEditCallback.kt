/*
 * One function object whose kind selects its role. Kinds 0 and 1 turn a picked number into a label
 * string, and the other kinds react to a dialog and return Unit. Each branch casts its argument,
 * so an argument of the wrong type throws ClassCastException.
 */
package app.gear.edit

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import android.app.Dialog

class GearEditCallback(
    private val activity: EditGearActivity,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as Double?
                return activity.getString(R.string.duration_picker_minutes)
            }
            1 -> {
                // Only a value that truncates to 1, such as 1.0 or 1.9, selects the reservoir
                // label. Null or any other count selects the minimum-fills label.
                val n = (p1 as Double?)?.toInt()?.takeIf { it == 1 }
                val resId = if (n != null) R.string.gear_reservoir else R.string.gear_min_recommended_fills
                return activity.getString(resId)
            }
            2 -> {
                p1 as Dialog
                GearSaveRunnable(activity, GearSaveRunnable.TYPE_SAVE).run()
                return Unit
            }
            3 -> {
                val dialog = p1 as Dialog
                activity.onDiscardDialogClosed(dialog)
                return Unit
            }
            else -> {
                p1 as Dialog
                val position = activity.pendingPosition
                if (position != null) {
                    activity.onItemSelected(null)
                }
                return Unit
            }
        }
    }
}
