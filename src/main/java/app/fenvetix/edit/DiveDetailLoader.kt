/*
 * Loads a dive detail by id and id type through DiveApiUtil and publishes it in the view model's
 * detailState. Failures are logged and stored as an error result in that state.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import app.dive.util3.DiveApiUtil
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.remoteconfig.ConstantMappers

class DiveDetailLoader(
    private val diveId: Long,
    private val idType: DiveApiUtil.IdType,
    private val viewModel: EditFenveTixViewModel
) {
    suspend fun load() {
        val target = viewModel.detailState
        try {
            val diveDetail = DiveApiUtil.loadDiveDetail(diveId, idType)
            target.value = ServerResponse(diveDetail)
            // The state is set before the draft is saved, and a null detail is published but never
            // saved as draft.
            diveDetail?.let { viewModel.saveDraft(it) }
        } catch (err: Exception) {
            AppLogger.warn("EditFenveTixViewModel", "Error getting dive detail: " + err.message, null)
            target.value = ConstantMappers.createResult(null, err, false, 29, target)
        }
    }
}
