/*
 * Fetches the tsb's config and posts it to the view model's singleEvent as a ServerResponse. Any
 * exception, including a failed connection check, posts a response holding null and that exception
 * instead.
 */
package app.transmitters

import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.ui.profile.devices.tsb.transmitters.ManageTransmittersViewModel

import app.tsb.TsbConnectionManager
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse

class FetchTsbConfigCoroutine(private val manageViewModel: ManageTransmittersViewModel) {

    suspend fun run() {
        val result = manageViewModel.singleEvent
        val tsb = manageViewModel.tsb

        try {
            // A disconnected unit is thrown into the same catch, so observers see it as an
            // ordinary failed response.
            if (!TsbConnectionManager.isConnectedToUnit(tsb.unitId)) {
                throw Exception("Tsb is not connected")
            }

            TsbConnectionManager.getAppSettings(tsb, true)
            val config = TsbApi.getConfig(tsb)
            result.postValue(ServerResponse(config))
        } catch (e: Exception) {
            AppLogger.error2("ManageTransmittersViewModel", "Failed to fetch tsb config.", null)
            result.postValue(ServerResponse(null, e))
        }
    }
}
