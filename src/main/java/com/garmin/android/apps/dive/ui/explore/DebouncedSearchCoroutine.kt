/*
 * Debounces a bounds search: after a pause, searches the bounds using the query as center.
 */
package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.ui.common.map.MapBounds

import kotlinx.coroutines.delay

internal suspend fun ExploreViewModel.debouncedSearchCoroutine(
    bounds: MapBounds,
    query: String?
) {
    // If the calling job is cancelled during this 500 ms wait, the search never runs.
    delay(500L)
    searchSitesInBounds(bounds = bounds, center = query, nearby = false)
}
