package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import kotlinx.coroutines.CoroutineScope

/**
 * The unforced load of FenveTixListViewModel.loadSummaries: loads the summaries for the given
 * filter, or for the model's current filter when none is given, without taking the model's lock.
 */
class DiveSummariesRefresher(
    private val filter: DiveFilter?,
    private val model: FenveTixListViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadDiveSummaries(filter ?: model.currentFilter(), model)
    }
}
