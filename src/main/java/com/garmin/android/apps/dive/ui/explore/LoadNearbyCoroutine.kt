/*
 * Searches for the query around the center of the given map bounds through searchHere.
 */
package com.garmin.android.apps.dive.ui.explore

import android.content.Context

import com.garmin.android.apps.dive.ui.common.map.MapBounds

internal suspend fun ExploreViewModel.loadNearbyCoroutine(
    context: Context,
    bounds: MapBounds,
    query: String?
) {
    searchHere(context, query, bounds.center)
}
