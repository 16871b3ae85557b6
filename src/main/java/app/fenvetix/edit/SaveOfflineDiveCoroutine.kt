/*
 * Saves an edited dive detail for offline sync. Except during manual creation, the model's draft
 * is passed along with the new detail. Any item that gets stored is force-queued for upload by its
 * creation timestamp. The model then takes the new detail, and any exception goes to showSaveError
 * instead.
 */
package app.fenvetix.edit

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import app.dive.sync.OfflineFenveTixManager
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState

class SaveOfflineDiveCoroutine(
    private val state: OfflineDiveState,
    private val model: EditFenveTixViewModel,
    private val detail: DiveDetail
) {
    suspend operator fun invoke() {
        try {
            val item = if (state == OfflineDiveState.ManualCreation) {
                null
            } else {
                model.getDraftDetail()
            }
            val offlineItem = OfflineFenveTixManager.saveDetailEdit(item, detail, state, model.diveId)
            if (offlineItem != null) {
                OfflineFenveTixManager.forceEnqueueUpload(offlineItem.createdTimestamp)
            }
            // This runs even when saveDetailEdit returned null and nothing was queued.
            model.updateDetailState(detail)
        } catch (e: Exception) {
            model.showSaveError(e)
        }
    }
}
