/*
 * Waits 500 ms, then asks the view model for a nearby site search with the given hard flag.
 */
package com.garmin.android.apps.dive.ui.explore

import kotlinx.coroutines.delay

class DelayedNearbySearch(
    private val model: ExploreViewModel,
    private val hard: Boolean
) {
    suspend fun run() {
        delay(500)
        model.searchNearby(hard)
    }
}
