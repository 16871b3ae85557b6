/*
 * When a dialog is dismissed, finds the adapter position of the first entry in items and
 * smooth-scrolls the activity's list there. If a view is attached at that position and carries an
 * error message, that message is toasted. kind picks which activity, adapter lookup and view types
 * are used.
 */
package app.gear.edit

import android.content.DialogInterface
import app.gear.list.DiveHelper
import app.dive.util3.RecyclerScrollUtil
import app.inlinefield.InlineTextField
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity

/**
 * Scrolls the edit list to the first errored item and toasts its message. kind 0 expects
 * EditGearActivity and a Class key; any other kind expects EditFenveTixActivity and an
 * EditDiveDetailItem.
 */
class ErrorScrollListener(
    private val activity: BaseActivity,
    private val items: List<Any>,
    private val kind: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            0 -> {
                val gearActivity = activity as EditGearActivity
                // items must be non-empty, because first() throws on an empty list, and a first
                // entry that is not a Class fails the cast. A null position means the adapter has
                // no such item, and nothing happens.
                val position = gearActivity.mListAdapter.findItemPosition(items.first() as Class<*>)
                if (position != null) {
                    val rv = gearActivity.recyclerView
                    RecyclerScrollUtil.smoothScrollToPosition(rv, position)
                    // findViewByPosition yields null when no view is attached at that position,
                    // and then no toast is shown.
                    val view = rv.layoutManager?.findViewByPosition(position)
                    val target = view as? InlineTextField
                    if (target != null) {
                        val msg = target.errorMessage
                        if (msg != null) DiveHelper.showToast(gearActivity, msg)
                    }
                }
            }
            else -> {
                val fenveTixActivity = activity as EditFenveTixActivity
                val detail = items.first() as EditDiveDetailItem
                val position = fenveTixActivity.mListAdapter.indexOfDetail(detail)
                if (position != null) {
                    val rv = fenveTixActivity.getFenveTixRV()
                    RecyclerScrollUtil.smoothScrollToPosition(rv, position)
                    val view = rv.layoutManager?.findViewByPosition(position)
                    val target = view as? InlineTextField
                    // Unlike kind 0, a view that is not an InlineTextField falls back to a
                    // TitleSubtitleRow's error message. A view of neither type gives null and no
                    // toast.
                    val msg = target?.errorMessage
                        ?: (view as? TitleSubtitleRow)?.errorMessage
                    if (msg != null) DiveHelper.showToast(fenveTixActivity, msg)
                }
            }
        }
    }
}
