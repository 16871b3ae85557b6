/*
 * Removes one stored network from the device by rewriting the stored list without it, then reports
 * true in the view model's state, or false on any exception.
 */
package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel
import com.garmin.proto.generated.WifiSetup
import wifisettings.toAccessPointKey

internal suspend fun ForgetNetworkJob(
    repository: WifiDataHandler,
    viewModel: ForgetNetworkViewModel,
    network: WifiSetup.StoredAccessPoint,
) {
    try {
        val response = repository.retrieveNetworks()
        // Every entry whose access point key matches is dropped; if none matches, the list is
        // stored unchanged.
        val accessPoints = response.storedNetworks.filter {
            it.toAccessPointKey() != network.toAccessPointKey()
        }
        repository.storeNetworks(accessPoints)
        viewModel.state.value = true
    } catch (ex: Exception) {
        ForgetNetworkViewModel.logger.warn("Failed to remove network from device: ${ex.message}")
        viewModel.state.value = false
    }
}
