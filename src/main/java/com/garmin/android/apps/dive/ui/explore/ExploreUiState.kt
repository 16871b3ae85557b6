package com.garmin.android.apps.dive.ui.explore

import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult

/**
 * What the explore screen shows: the last failed site search, if any (ExploreViewModel's
 * queryState), and the status of the active search (ExploreViewModel.uiState).
 */
data class ExploreUiState(val query: WrappedApolloResult<*>?, val status: ExploreStatus)
