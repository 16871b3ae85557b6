/*
 * Holds the arguments for one bounded site search so a coroutine can run it later; run passes the
 * stored bounds, name and nearby flag to searchSitesInBounds.
 */
package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.ui.common.map.MapBounds

class SearchSitesInBoundsJob(
    private val model: ExploreViewModel,
    private val bounds: MapBounds,
    private val center: String?,
    private val nearby: Boolean
) {
    suspend fun run() {
        model.searchSitesInBounds(bounds, center, nearby)
    }
}
