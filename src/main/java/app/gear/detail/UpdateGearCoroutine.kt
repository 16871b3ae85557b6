/*
 * Runs the view model's updateGear and posts an empty success response to liveStatus if it
 * returns, or an error response for any failure other than cancellation.
 */
package app.gear.detail

import app.dive.util3.ServerResponse
import app.util8.ComposeHelpers
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailViewModel
import kotlin.coroutines.cancellation.CancellationException

class UpdateGearCoroutine(val viewModel: GearDetailViewModel, val gear: Gear) {
    suspend fun run() {
        try {
            viewModel.updateGear(gear)
            viewModel.liveStatus.postValue(ServerResponse())
        } catch (e: CancellationException) {
            // Rethrown so a cancelled update is not posted as an error.
            throw e
        } catch (e: Exception) {
            ComposeHelpers.logError("Failed to update gear on details page: ", e.message, "GearDetailViewModel", null)
            viewModel.liveStatus.postValue(ServerResponse(error = e))
        }
    }
}
