package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.ui.common.map.MapBounds

internal suspend fun ExploreViewModel.reloadBoundsCoroutine(
    bounds: MapBounds
) {
    // Searches the bounds with no text and invalidate set.
    searchSitesInBounds(bounds = bounds, searchText = null, invalidate = true)
}
