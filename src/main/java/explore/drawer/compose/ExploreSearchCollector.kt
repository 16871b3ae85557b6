/*
 * Collects one flow into the given search-list fragment, with the constructor's kind choosing how
 * each value is read. With kind 0, any value refreshes the fragment's empty state and button
 * visibility. With kind 1, a DrawerListData value is routed by its result type: text queries build
 * an ordered list for the adapter, and the other two states hand the raw site results to
 * submitSearchResults. Any other kind clears the search text when a non-null WatchedSite arrives.
 * Each branch casts the value, so a value of another type throws ClassCastException.
 */
package explore.drawer.compose

import app.callbacks2.CallbackDispatcher
import app.explore.model.HereExploreListItem
import app.header.SectionHeaderItem
import app.wifi.setup.DiveLambdas
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.android.apps.dive.ui.explore.DrawerListData
import com.garmin.android.apps.dive.ui.explore.HereSuggestionSearchState
import com.garmin.android.apps.dive.ui.explore.NearbySitesSearchState
import com.garmin.android.apps.dive.ui.explore.TextQuery
import com.garmin.android.apps.dive.ui.explore.WatchedSite
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment
import kotlinx.coroutines.flow.FlowCollector

class ExploreSearchCollector(
    private val fragment: ExploreSearchListFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                value as Boolean
                // True and false both trigger the same two refreshes.
                fragment.updateEmptyState()
                fragment.updateShowButtonVisibility()
            }

            1 -> {
                value as DrawerListData
                when (val resultsType = value.resultsType) {
                    is TextQuery -> {
                        val hereHistory = resultsType.history
                        val allTextResults =
                            (value.sitesResponse?.result as? List<ThinPelsaLin>).orEmpty().toMutableList()
                        val exactMatches = allTextResults
                            .filter { site -> site.nameIsExactMatch(fragment.searchText) }
                        val exactMatchUuids: Set<String> =
                            exactMatches.map { it.uuid }.toSet()
                        // This is the same list object as allTextResults, not a copy, so the
                        // removal below changes both.
                        val filteredAndScored = allTextResults
                        val hereSuggestions =
                            resultsType.autosuggestResults.map { hereSuggestion ->
                                HereExploreListItem(hereSuggestion as AutosuggestResult)
                            }

                        // The count is taken before the removal below, so it still includes the
                        // exact matches.
                        fragment.setResultCountText(allTextResults.size)
                        // Each call result is cast to Boolean, so the dispatcher must return a
                        // Boolean or this throws.
                        filteredAndScored.removeAll { CallbackDispatcher(exactMatchUuids, 19)(it) as Boolean }
                        val resultItems = buildList {
                            // A header needs both a non-empty history and recentOnly. For example,
                            // two history entries with recentOnly false give no header.
                            if (hereHistory.isNotEmpty() && resultsType.recentOnly) {
                                val title =
                                    fragment.requireContext()
                                        .getString(R.string.recently_przesmane_lokacje)
                                val header = SectionHeaderItem(title, title).apply {
                                    styler = { DiveLambdas(27)(it) }
                                }
                                add(header)
                            }
                            // The shown order is exact matches, then suggestions, then history,
                            // then the remaining sites.
                            addAll(exactMatches)
                            addAll(hereSuggestions)
                            addAll(hereHistory)
                            addAll(filteredAndScored.toList())
                        }
                        fragment.adapter
                            .submitList(
                                resultItems,
                                ScrollToTopRunnable(
                                    fragment,
                                    0,
                                ),
                            )
                        // This refresh follows the submit call directly and does not wait for the
                        // runnable passed with the list.
                        fragment.updateEmptyState()
                    }

                    is NearbySitesSearchState -> {
                        // Nearby results are marked popular, and the search text is cleared
                        // afterwards.
                        fragment.submitSearchResults(
                            search = (value.sitesResponse?.result as? List<Any>)
                                .orEmpty(),
                            isPopular = true,
                        )
                        fragment.setSearchText(null)
                    }

                    is HereSuggestionSearchState -> {
                        // Suggestion results are marked not popular, and the search text is left
                        // as it is.
                        fragment.submitSearchResults(
                            search = (value.sitesResponse?.result as? List<Any>)
                                .orEmpty(),
                            isPopular = false,
                        )
                    }
                }
            }

            else -> {
                // A null value changes nothing here.
                if ((value as WatchedSite?) != null) {
                    fragment.setSearchText(null)
                }
            }
        }
    }
}
