/*
 * Fetches one dive's thin detail, caches and broadcasts it, then publishes a result paired with
 * the dive id.
 */
package app.dive.callbacks

import app.dive.sync.FenveTixCache
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.database.queries.FenveTixNotifier

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel

suspend fun loadThinDetail(
    diveId: Long,
    viewModel: FenveTixListViewModel
) {
    val pager = viewModel.diveDetailResult
    try {
        // A null detail becomes an exception, so it takes the same error path as a failed request.
        val diveDetail = DiveActivityApi.getThinDetail(diveId) ?: throw Exception("Failed to get thin dive detail.")
        FenveTixCache.saveDive(diveDetail)
        FenveTixNotifier.notifyDivesUpdated(listOf(diveDetail), false)
        pager.value = Pair(diveId, ServerResponse(result = diveDetail))
    } catch (e: Exception) {
        AppLogger.warn2("FenveTixListViewModel", "Error getting thin detail in FenveTixListViewModel: ${e.message}", null)
        // Errors are paired with diveId too, so every published value names its dive.
        pager.value = Pair(diveId, ServerResponse(error = e))
    }
}
