/*
 * Sets the given query on the model and starts its search.
 */
package com.garmin.android.apps.dive.ui.explore

internal suspend fun ExploreViewModel.loadSearchCoroutine(
    query: String
) {
    setQueryAndSearch(query)
}
