package app.dive.callbacks

import com.garmin.android.apps.dive.ui.divelogs.DiveLogsFragment
import kotlinx.coroutines.CoroutineScope

/** Triggers a refresh on the fragment's view model and waits for it. */
class RefreshViewModelCoroutine(private val fragment: DiveLogsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.mViewModel
        // join suspends until the refresh job completes, so this coroutine finishes only after the
        // refresh.
        viewModel.loadSummaries(true).join()
    }
}
