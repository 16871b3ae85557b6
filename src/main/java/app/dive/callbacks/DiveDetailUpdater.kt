/*
 * Sends an edit of the model's loaded dive detail to the server as a JSON patch. It encodes the
 * detail, runs onUpdated on that same object, encodes it again, and diffs the two strings so
 * patchDetail receives only the changes.
 */
package app.dive.callbacks

import app.flow.Providers
import app.proxy.AppUtils
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil

class DiveDetailUpdater(
    private val model: FenveTixListViewModel,
    private val onUpdated: (DiveDetail) -> Any?,
) {
    /**
     * Requires the model's detail to hold a result with a non-null id. Otherwise it throws before any
     * callback or patch runs.
     */
    suspend fun update(): Any? {
        val data = (model.detail.value)?.result
            ?: throw Exception("Trying to update dive before getting dive")

        val diveId = data.id ?: throw Exception("Trying update dive without dive id")
        // This is the snapshot from before the callback; the later diff compares against it.
        val originalJson = Providers.json.encodeToString(DiveDetail.serializer(), data)
        onUpdated(data)

        // The diff covers only what the callback changed. Both renumber flags stay false.
        val updatedJson = AppUtils.diffJsonPatch(originalJson, Providers.json.encodeToString(DiveDetail.serializer(), data))
        val patch = FenveTixEditingUtil.DiveDetailPatch.StandardPatch(patchString = updatedJson)
        val flags = DiveActivityApi.DiveRenumberFlags(false, false)

        return FenveTixEditingUtil.patchDetail(diveId, patch, flags)
    }
}
