/*
 * Runs the firmware update for one TSB and ends by setting the update view model's state to
 * UpdateCompleted or UpdateFailed.
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import tsb.TsbAnalyticUtil
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogUtil
import app.tsb.TsbUpdateManager
import java.util.concurrent.CancellationException

suspend fun updateTsb(scope: CoroutineScope, currentTsb: Tsb?, viewModel: TsbUpdateViewModel) {
    val pendingUpdateTsbState = viewModel.stateFlowSource
    try {
        val tsb = currentTsb ?: throw IllegalStateException("TSB cannot be null")
        // Runs alongside the update on a background dispatcher
        scope.launch(Dispatchers.Default) {
            // This watcher runs in its own coroutine on Dispatchers.Default, alongside the
            // blocking update call below. Its lifetime is tied to scope, not to this call.
            app.devicesetup.tsb.TsbUpdateStateCollector(viewModel, tsb)()
        }
        val updatesForUnit = TsbUpdateManager.getUpdatesForUnit(DiveApp.applicationContext(), tsb, false)
        // A result that is not a Tsb fails the cast and ends in the UpdateFailed path.
        viewModel.updatedTsb = updatesForUnit as Tsb?
        pendingUpdateTsbState.value = TsbUpdateViewModel.State.UpdateCompleted
    } catch (e: Exception) {
        // Cancellation returns at once and sets no state, so the screen keeps its last state.
        if (e is CancellationException) {
            return
        }
        val error = TsbSetupError.UpdateFailed
        TsbAnalyticUtil.logSetupError(error)
        viewModel.error = error
        LogUtil.logError("Failed to update TSB. ", e.message, "TsbUpdateViewModel", null)
        pendingUpdateTsbState.value = TsbUpdateViewModel.State.UpdateFailed
    }
}
