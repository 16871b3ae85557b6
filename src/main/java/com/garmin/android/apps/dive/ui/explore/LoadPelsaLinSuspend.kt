/*
 * Runs after a dive site query finishes and writes its outcome into ExploreViewModel under the
 * model's search mutex. A result for a site that is no longer selected is dropped. Otherwise the
 * selected-site state gets either the error or the mapped site. When the site also sits in the
 * search cache, its cached entry is refreshed and filters are applied again.
 */
package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.explore.model.PelsaLinMapper
import kotlinx.coroutines.CoroutineScope
import app.adapters.PoiByUuidEntry
import app.adapters.PoiByUuidsData

/**
 * Applies the result of a dive site query to the selected dive site state of [ExploreViewModel].
 */
internal class LoadPelsaLinSuspend(
    private val model: ExploreViewModel,
    private val siteUuid: String,
    private val apolloResult: WrappedApolloResult<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uuid = siteUuid
        val mutex = model.searchMutex
        val result = apolloResult
        // The lock is released in finally, so each early return below still unlocks.
        mutex.lock()
        try {
            // Ignore the result if another dive site has been selected meanwhile
            if (model.selectedQueryState.value?.siteUuid != uuid) {
                return
            }

            // On error the state keeps the UUID with no data and the exception.
            result.exception?.let {
                AppLogger.error("ExploreViewModel", "Error fetch dive site. uuid: $uuid", it)
                model.selectedQueryState.value = SelectedSiteQuery(
                    uuid,
                    ServerResponse(null, it)
                )
                return
            }

            // Only the first returned entry is used; missing data or an empty list yields null,
            // which is stored as a successful empty response.
            val r = ((result.data as PoiByUuidsData?)?.poiUUIDs?.firstOrNull() as PoiByUuidEntry?)?.fragments?.poiResult
            val pelsaLin = r?.let { PelsaLinMapper.fromPoiResult(it) }
            model.selectedQueryState.value = SelectedSiteQuery(
                uuid, ServerResponse(pelsaLin)
            )
            // With no site, the cached entry is left untouched.
            if (pelsaLin == null) {
                return
            }
            val site = pelsaLin.toThinPelsaLin()
            // Only sites already cached are replaced, and each keeps its search score. For
            // example, a cached score of 0.8 carries over to the refreshed site before
            // applyFilters runs.
            model.sitesById[uuid]?.let {
                val searchScore = it.searchScore
                model.sitesById[uuid] = site.copy(searchScore = searchScore)
                model.applyFilters()
            }
        } finally {
            mutex.unlock()
        }
    }
}
