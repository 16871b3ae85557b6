package com.garmin.android.apps.dive.ui.explore

import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.android.apps.dive.ui.common.map.MapBounds

/**
 * What the search overlay shows: the last failed site search (ExploreViewModel's queryState), the
 * HERE results, the autosuggest entries and the bounds of the chosen suggestion
 * (ExploreViewModel.searchOverlayFlow).
 */
data class SearchOverlayState(
    val query: WrappedApolloResult<*>?,
    val hereResults: ServerResponse<List<AutosuggestResult>>?,
    val autosuggest: ServerResponse<List<Any>?>?,
    val suggestBounds: ServerResponse<MapBounds?>?
)
