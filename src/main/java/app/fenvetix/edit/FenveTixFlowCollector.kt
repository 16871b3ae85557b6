/*
 * Feeds flow values into the edit screen's list adapter, and kind picks the branch. Kind 0 sets
 * the tagged site summary, kind 1 refreshes only the dive number row, and any other kind sets
 * initialLoad from a Boolean. Branch 0 and the default branch then refresh all items.
 */
package app.fenvetix.edit

import app.dive.util3.ServerResponse
import app.explore.model.PelsaLin2
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity
import kotlinx.coroutines.flow.FlowCollector

class FenveTixFlowCollector(
    private val activity: EditFenveTixActivity,
    private val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as ServerResponse<*>?
                val adapter = activity.mListAdapter
                // A null response or a null result clears taggedSiteSummary.
                adapter.taggedSiteSummary = response?.result as PelsaLin2?
                adapter.refreshItems(activity)
            }
            1 -> {
                // Only the dive number row depends on this value.
                val unused = value as Long?
                activity.mListAdapter.refreshItem(EditDiveDetailItem.DiveNumber)
            }
            else -> {
                val visible = value as Boolean?
                val adapter = activity.mListAdapter
                adapter.initialLoad = visible!!
                adapter.refreshItems(activity)
            }
        }
    }
}
