/*
 * Loads one gear item by id and stores it in the view model's gearState as a success or error
 * response.
 */
package app.gear.detail

import app.dive.util3.ServerResponse
import app.util8.ComposeHelpers
import kotlin.coroutines.cancellation.CancellationException
import com.garmin.android.apps.dive.network.gcs.api.GearApi
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.gear.detail.GearDetailViewModel

class FetchGearCoroutine(val gearId: Long, val viewModel: GearDetailViewModel) {
    suspend fun run() {
        try {
            val request = GearApi.getGear(gearId)
            val gear = request.await() as Gear?
            if (gear != null) {
                viewModel.gearState.value = ServerResponse(gear)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation is not recorded as a fetch error.
            throw e
        } catch (e: Exception) {
            ComposeHelpers.logError("Error getting gear: ", e.message, "GearDetailViewModel", null)
            viewModel.gearState.value = ServerResponse(error = e)
        }
    }
}
