/*
 * Fetches dive summaries for a filter, stores and broadcasts them, refreshes the cache's
 * selection, then sets the pager state; any exception is passed to the pager as a LoadError.
 */
package app.dive.callbacks

import app.coroutines2.DiveActivityPageParams
import app.database.queries.FenveTixNotifier
import app.device.state.LoadError
import app.device.state.LoadingSentinel
import app.dive.util3.DiveCacheMapper

import com.garmin.android.apps.dive.network.gcs.api.DiveActivityApi
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter

suspend fun loadDiveSummaries(
    filter: DiveFilter,
    viewModel: FenveTixListViewModel
) {
    val pager = viewModel.pager
    try {
        val activities = DiveActivityApi.getSummary(filter.getAsSummaryFilters(), null, null).await()
        // A null response counts as no dives, so the cache and listeners still receive an empty
        // list.
        val dives = activities?.diveActivities ?: emptyList()

        val selection = viewModel.cache
        val params = DiveActivityPageParams(0, filter)
        selection.repository.update(DiveCacheMapper(dives, 2))
        FenveTixNotifier.notifyDivesUpdated(dives, false)

        @Suppress("UNCHECKED_CAST")
        val pageIds = FenveTixRowFilterAction(selection, params, true, dives) as (Set<Long>) -> Set<Long>?
        selection.updateSelection(pageIds)
        pager.updateState(LoadingSentinel, null, null)
    } catch (e: Exception) {
        // Keeps the pager's current key, unlike the success path, which passes null.
        pager.updateState(LoadError(e), pager.currentKey, null)
    }
}
