/*
 * Awaits the deferred update and records the outcome in the view model's state flow: true on
 * success, false on any other failure.
 */
package tsb.ui

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

internal suspend fun runTsbUpdate(
        repository: Deferred<*>,
        viewModel: TsbUpdateViewModel
) {
    try {
        repository.await()
        viewModel.stateFlow.value = true
    } catch (exception: Exception) {
        // Cancellation is only logged before returning, so the state flow keeps its previous
        // value.
        if (exception is CancellationException) {
            AppLogger.error2("TsbUpdateViewModel", "TSB update cancelled", exception)
            return
        }

        AppLogger.error2("TsbUpdateViewModel", "Failed to update TSB", exception)
        viewModel.stateFlow.value = false
    }
}
