/*
 * Runs loadDiveSummaries in supervisorScope, which returns only once that load and any children it
 * starts finish.
 */
package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter

suspend fun loadDiveSummariesLauncher(
    filter: DiveFilter,
    viewModel: FenveTixListViewModel
) {
    kotlinx.coroutines.supervisorScope {
        loadDiveSummaries(filter, viewModel)
    }
}
