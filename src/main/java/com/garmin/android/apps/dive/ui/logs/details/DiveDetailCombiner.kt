/*
 * Chooses what the dive log shows from a fallback detail and three loading responses, and pairs
 * the chosen detail with the source it came from. The error slot of the returned response is
 * filled only from a response whose error has not been shown yet.
 */
package com.garmin.android.apps.dive.ui.logs.details

import dive.records.CachedDiveRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel.FetchSource
import app.dive.util3.ServerResponse
import app.device2.OfflineDiveDetailRecord

/**
 * Combines the given detail with the cache, offline and server responses. An offline record wins,
 * then a complete server result, then the cached record.
 */
class DiveDetailCombiner(
    val owner: InitialData,
) : suspend (
    DiveDetail?,
    ServerResponse<CachedDiveRecord>?,
    ServerResponse<OfflineDiveDetailRecord>?,
    ServerResponse<DiveDetail>?,
) -> ServerResponse<Pair<DiveDetail?, FetchSource?>> {

    override suspend fun invoke(
        detail: DiveDetail?,
        cacheResponse: ServerResponse<CachedDiveRecord>?,
        offlineResponse: ServerResponse<OfflineDiveDetailRecord>?,
        serverResponse: ServerResponse<DiveDetail>?,
    ): ServerResponse<Pair<DiveDetail?, FetchSource?>> {
        val displayData: Pair<DiveDetail?, FetchSource?>
        val offlineDetail = offlineResponse?.result
        val cachedDetail = cacheResponse?.result

        if (offlineDetail != null) {
            displayData = Pair(offlineDetail.effectiveDetail(), FetchSource.Offline)
        } else if (serverResponse != null && serverResponse.isComplete && serverResponse.error == null) {
            displayData = Pair(serverResponse.result, FetchSource.Server)
        } else if (cachedDetail != null) {
            // Records come from the cached detail, else from the given detail, else from the news
            // feed item's activity, and may stay null.
            val records = cachedDetail.detail.getRecords() ?: detail?.getRecords()
                ?: owner.newsFeedItem?.activity?.records
            displayData = Pair(cachedDetail.detail.withRecords(records), FetchSource.Cache)
        } else {
            // With nothing loaded, the given detail is shown with a null source.
            displayData = Pair(detail, null)
        }

        val finalDetail = displayData.first
        val source = displayData.second

        // An error is reported only when nothing can be shown and every response has completed
        val errors = listOf(cacheResponse, offlineResponse, serverResponse)
        // Example: the cache is null, the given detail is null, offline is complete with no
        // result, and the server is complete with an error. Then the server error is returned; if
        // the server were still loading, the error would be null.
        val displayError = errors.firstOrNull { it != null && it.error != null && !it.hasDisplayedError }
                ?.error
                ?.takeIf { finalDetail == null && errors.all { response -> response == null || response.isComplete } }

        return ServerResponse(Pair(finalDetail, source), displayError)
    }
}
