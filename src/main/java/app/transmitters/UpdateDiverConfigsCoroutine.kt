/*
 * Sends the given diver configs to TsbApi in one call and reports the outcome on the view model's
 * configsLiveData. Success posts true, and failure posts false together with the exception.
 */
package app.transmitters

import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.dto.DiverConfig
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersViewModel

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse

class UpdateDiverConfigsCoroutine(
    private val configs: ArrayList<DiverConfig>,
    private val manageViewModel: ManageTransmittersViewModel
) {

    suspend fun run() {
        val result = manageViewModel.configsLiveData

        try {
            TsbApi.updateDiverConfigs(configs)
            result.postValue(ServerResponse(true))
        } catch (e: Exception) {
            // Only the message is logged. Observers get the full exception through the posted
            // response.
            AppLogger.warn2("ManageTransmittersViewModel", "Failed to update divers config: ${e.message}", null)
            result.postValue(ServerResponse(false, e))
        }
    }
}
