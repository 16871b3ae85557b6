/*
 * Applies a site search result to the model's site map under the search mutex, then completes the
 * deferred that fetchDiveSitesCoroutine awaits. An error is logged and passed to updateQuery. A
 * successful result replaces sitesById, keeping the selected site, and then reapplies the filters.
 */
package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.type.ObjectPairKey

import app.dive.util3.AppLogger

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.withLock

import app.adapters.SearchPoisData
import app.dive.helpers.Hit
import app.explore.model.toThinPelsaLin

internal suspend fun ExploreViewModel.searchSitesCoroutine(
    deferred: CompletableDeferred<Unit>,
    result: WrappedApolloResult<*>,
    boundingBox: ObjectPairKey?,
    searchText: String?
) {
    searchMutex.withLock {
        // A cancelled deferred means the requesting job is gone, so the stale result is dropped
        // without touching any state.
        if (deferred.isCancelled) {
            return
        }
        if (result.exception != null) {
            AppLogger.error("ExploreViewModel", "Error searching bounding box $boundingBox, search text $searchText", result.exception)
            updateQuery { result }
        } else {
            // The sites list is cleared and updated with data, but save and
            // re-add the currently-selected site so that it is not removed.
            val selectedSite = selectedQueryState.value?.siteUuid?.let { sitesById[it] }
            sitesById.clear()
            if (selectedSite != null) {
                sitesById[selectedSite.uuid] = selectedSite
            }
            // A null data payload or no hits leaves only the saved selected site in the map.
            val response = result.data as SearchPoisData?
            val poiSearchResults = response?.searchPoisV2?.fragments?.poiSearchResults
            // A later hit with the same uuid overwrites an earlier entry, including the saved
            // selected site.
            poiSearchResults?.hits?.forEach { hit ->
                (hit as Hit?)?.let { toThinPelsaLin(it.fragments.poiSearchResult) }?.let { site ->
                    sitesById[site.uuid] = site
                }
            }
            applyFilters()
        }
        // Completed on both the error and success paths so the awaiting fetch resumes.
        deferred.complete(Unit)
    }
}
