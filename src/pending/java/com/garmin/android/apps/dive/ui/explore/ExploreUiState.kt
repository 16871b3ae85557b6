package com.garmin.android.apps.dive.ui.explore

/**
 * What the explore screen shows: the current query and the status of the active search
 * (ExploreViewModel.uiState).
 */
data class ExploreUiState(val query: ExploreSearchState?, val status: ExploreStatus)
