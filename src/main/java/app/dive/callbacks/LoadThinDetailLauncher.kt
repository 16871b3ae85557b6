/*
 * Runs loadThinDetail for one dive id inside supervisorScope.
 */
package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.FenveTixListViewModel

suspend fun loadThinDetailLauncher(
    diveId: Long,
    viewModel: FenveTixListViewModel
) {
    kotlinx.coroutines.supervisorScope {
        loadThinDetail(diveId, viewModel)
    }
}
