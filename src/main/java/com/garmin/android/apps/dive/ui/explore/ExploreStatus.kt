package com.garmin.android.apps.dive.ui.explore

import app.dive.util3.ServerResponse

/**
 * Status of the active search in ExploreViewModel, taken from the responses that its search type
 * shows.
 */
sealed class ExploreStatus {
    /** No response of the active search yet. */
    object Idle : ExploreStatus()

    /** The active search has a response without error. */
    data class Loaded(val response: ServerResponse<*>) : ExploreStatus()

    /** The active search failed. */
    data class Failed(val error: Throwable) : ExploreStatus()

    companion object {
        /**
         * Site searches show the site results (a text query also its suggestions); a HERE
         * suggestion search shows the HERE results.
         */
        fun from(
            searchType: ExploreViewModel.SearchType,
            sites: ServerResponse<*>?,
            hereResults: ServerResponse<*>?,
            autosuggest: ServerResponse<*>?
        ): ExploreStatus {
            val responses = when (searchType) {
                ExploreViewModel.SearchType.NearbySites -> listOfNotNull(sites)
                ExploreViewModel.SearchType.TextQuery -> listOfNotNull(sites, autosuggest)
                ExploreViewModel.SearchType.HereSuggestion -> listOfNotNull(hereResults)
            }
            responses.firstNotNullOfOrNull { it.error }?.let { return Failed(it) }
            return responses.firstOrNull()?.let { Loaded(it) } ?: Idle
        }
    }
}
