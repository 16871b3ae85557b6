/*
 * Starts a text search on the explore screen and suspends until every load it started has
 * finished. If the search type was not already TextQuery, it first clears the results and
 * autosuggest states. It then logs an analytics event when the text has changed and is non-empty,
 * and stores the text. Finally it runs the loads in parallel on Dispatchers.Default inside the
 * caller's scope. The saved-sites and nearby loads always run; the debounced search runs only when
 * isAtLeastThreeChars accepts the text.
 */
package com.garmin.android.apps.dive.ui.explore

import android.content.Context
import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import app.util7.isAtLeastThreeChars
import app.util7.singletonListOf
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class ExploreSearchCoroutine(
    private val viewModel: ExploreViewModel,
    private val searchText: String?,
    private val mapBounds: MapBounds,
    private val context: Context,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            // The two states are reset only when switching into TextQuery; while already in text
            // mode they are left as they are until the new loads run.
            if (searchTypeState.value != ExploreViewModel.SearchType.TextQuery) {
                searchResultsState.value =
                    ServerResponse()
                autosuggestState.value =
                    ServerResponse()
            }
            searchTypeState.value = ExploreViewModel.SearchType.TextQuery

            // This compares against the text stored by the previous call, so it must run before
            // searchTextState is overwritten below; repeating the same text, or passing null or
            // empty text, logs nothing.
            if (searchTextState.value != searchText
                && searchText?.isNotEmpty() == true
            ) {
                val searchAttribute = ExploreAnalyticUtil.ExploreAnalyticAttribute
                    .SearchEvent.value

                com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                    AnalyticEvent(
                        "ExploreEvent",
                        singletonListOf(AnalyticsParameter(searchAttribute, searchText))),
                    Destination.Firebase)
            }
            searchTextState.value = searchText

            // listOfNotNull drops the skipped search slot, so either two or three jobs are joined;
            // invoke returns only when all of them end.
            joinAll(
                *listOfNotNull(
                    if (searchText.isAtLeastThreeChars()) {
                        // Jobs belong to the passed scope, so cancelling that scope cancels all of
                        // them.
                        scope.launch(Dispatchers.Default) {
                            viewModel.debouncedSearchCoroutine(mapBounds, searchText)
                        }
                    } else null,
                    scope.launch(Dispatchers.Default) {
                        viewModel.loadSavedSitesCoroutine(searchText)
                    },
                    scope.launch(Dispatchers.Default) {
                        viewModel.loadNearbyCoroutine(context, mapBounds, searchText)
                    },
                ).toTypedArray())
        }
    }
}
