package com.garmin.android.wifisettings.ui

import androidx.lifecycle.viewModelScope
import app.crypto.WifiDataHandler
import app.device.GdiClient
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wifisettings.ui.compose.ForgetNetworkLauncher

/**
 * Removes [network] from the device's stored networks. The outcome goes to [ForgetNetworkViewModel.state]:
 * true once the device holds the list without it, false when the device is not connected or the write failed.
 */
fun ForgetNetworkViewModel.forgetNetwork(network: WifiSetup.StoredAccessPoint) {
    val repository = GdiClient.getInstance().getCapability(deviceInfo.macAddress, WifiDataHandler::class.java)
    if (repository == null) {
        ForgetNetworkViewModel.logger.warn("Device was not connected or does not support wifi settings.")
        state.value = false
        return
    }
    job = viewModelScope.launch(Dispatchers.Default) {
        // The saved list hands on only the name, so the device's own entry of that name is the one forgotten.
        val stored = runCatching { repository.retrieveNetworks().storedNetworks.firstOrNull { it.ssid == network.ssid } }.getOrNull()
        ForgetNetworkLauncher(repository, this@forgetNetwork, stored ?: network)
    }
}
