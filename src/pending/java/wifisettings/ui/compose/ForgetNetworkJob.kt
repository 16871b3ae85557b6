package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import app.security.ui.DeviceRequest
import com.garmin.android.wifisettings.data.AccessPointKey
import com.garmin.android.wifisettings.ui.ForgetNetworkViewModel
import com.garmin.proto.generated.WifiSetup

internal suspend fun ForgetNetworkJob(
    repository: WifiDataHandler,
    viewModel: ForgetNetworkViewModel,
    network: WifiSetup.StoredAccessPoint,
) {
    try {
        val response = repository.retrieveNetworks()
        // Keeps every stored network whose key differs from the target. If none match, the
        // unchanged list is still written back.
        val accessPoints = response.items.filter {
            AccessPointKey.from(it) != AccessPointKey.from(network)
        }
        repository.storeNetworks(accessPoints)
        viewModel.state.value = DeviceRequest(Result.success(Unit))
    } catch (ex: Exception) {
        ForgetNetworkViewModel.logger.warn("Failed to remove network from device: ${ex.message}")
        viewModel.state.value = DeviceRequest(Result.failure(ex))
    }
}
