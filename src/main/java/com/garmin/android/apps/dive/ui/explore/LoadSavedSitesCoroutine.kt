/*
 * Requests autosuggestions for the query, which may be null, through fetchAutosuggest.
 */
package com.garmin.android.apps.dive.ui.explore

internal suspend fun ExploreViewModel.loadSavedSitesCoroutine(query: String?){
    fetchAutosuggest(query)
}
