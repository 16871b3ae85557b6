/*
 * Loads the dive detail for the edit screen from an offline record, the dive cache, the gear
 * listener or the network, depending on which id is set and whether offline mode is on. It can
 * then turn that detail into a duplicate and filters its invalid media images. The result is saved
 * as the draft and published in the view model's detailState. Any exception is logged and becomes
 * an error result in the same state.
 */
package app.fenvetix.edit

import android.content.Context
import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import app.database.queries.FenveTixNotifier
import app.dive.sync.FenveTixCache
import app.dive.sync.OfflineFenveTixManager
import app.dive.util3.ServerResponse
import app.util8.ComposeHelpers
import app.remoteconfig.ConstantMappers

class DiveDetailFetcher(
    private val offlineId: Long?,
    private val activityId: Long?,
    private val isOffline: Boolean,
    private val isDuplicate: Boolean,
    private val viewModel: EditFenveTixViewModel,
    private val context: Context,
) {
    suspend fun fetch() {
        val target = viewModel.detailState
        try {
            // offlineId wins over activityId; a missing offline record gives a null detail rather
            // than an error.
            var diveDetail = if (offlineId != null) {
                OfflineFenveTixManager.findRecordById(offlineId)?.cloneDetail()
            } else {
                // With neither id set, the throw lands in the catch below and ends as an error
                // result.
                activityId ?: throw IllegalArgumentException("Offline and activity id cannot be null")
                if (isOffline) {
                    // Offline mode takes the detail only from FenveTixCache.
                    val cachedDive = FenveTixCache.getDive(activityId)
                    cachedDive?.detail
                } else {
                    val cachedDive = FenveTixCache.getDive(activityId)
                    // Sources are tried in order: cache, then the listener's detail without
                    // records, then a thin detail from the API; only an API result is broadcast
                    // through notifyDivesUpdated.
                    cachedDive?.detail ?: FenveTixNotifier.gearListener.getDetail(activityId)?.withoutRecords ?: DiveActivityApi.getThinDetail(
                        activityId)?.also { FenveTixNotifier.notifyDivesUpdated(listOf(it), false) }
                }
            }

            // A duplicate clears the view model's diveId, and asDuplicate is told whether the
            // source was an offline record.
            if (isDuplicate) {
                viewModel.diveId = null
                diveDetail = diveDetail?.asDuplicate(context, offlineId != null)
            }

            diveDetail?.filterInvalidMediaImages()

            // The draft is saved before the state is set, and a null detail is still published as
            // ServerResponse(null).
            viewModel.saveDraft(diveDetail)
            viewModel.detailState.value = ServerResponse(diveDetail)
        } catch (e: Exception) {
            ComposeHelpers.logError("Error getting dive detail: ", e.message, "EditFenveTixViewModel", null)
            target.value = ConstantMappers.createResult(null, e, false, 29, target)
        }
    }
}
