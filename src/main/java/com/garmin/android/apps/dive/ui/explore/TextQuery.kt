package com.garmin.android.apps.dive.ui.explore

/**
 * Search state holding autosuggest results and search history; active when either list has entries.
 */
data class TextQuery(val autosuggestResults: List<Any>, val history: List<Any>, val recentOnly: Boolean) : ExploreSearchState {
	/**
	 * recentOnly does not affect isActive. Only the two lists do.
	 */
	override fun isActive(): Boolean = autosuggestResults.isNotEmpty() || history.isNotEmpty()
}
