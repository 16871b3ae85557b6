package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.ui.common.map.MapBounds

internal suspend fun ExploreViewModel.reloadBoundsCoroutine(
    bounds: MapBounds
) {
    // A nearby search of the bounds, with no name.
    searchSitesInBounds(bounds = bounds, center = null, nearby = true)
}
