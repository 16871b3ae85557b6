/*
 * Loads stored networks from the repository, passes them with the model's device info to the
 * settings delegate if one is set, then publishes them as a success in networksState. Any
 * Exception along the way is logged and published as a failure instead.
 */
package wifisettings.ui.compose

import com.garmin.android.wifisettings.WifiSettingsManager
import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.ui.SavedNetworksViewModel

import kotlinx.coroutines.CoroutineScope

class FetchStoredNetworksCoroutine(
    private val repository: WifiDataHandler,
    private val model: SavedNetworksViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val storedAccessPoints = repository.retrieveNetworks()

            WifiSettingsManager.settingsDelegate?.onNetworksRetrieved(
                model.deviceInfo,
                storedAccessPoints,
            )

            // Set after the delegate call, so a delegate that throws turns the result into a
            // failure.
            model.networksState.value = Result.success(storedAccessPoints)
        } catch (e: Exception) {
            SavedNetworksViewModel.logger.warn("Failed to get stored wifi networks from device: ${e.message}")
            model.networksState.value = Result.failure(e)
        }
    }
}
