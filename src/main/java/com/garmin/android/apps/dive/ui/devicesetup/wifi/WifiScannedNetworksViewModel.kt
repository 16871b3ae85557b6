package com.garmin.android.apps.dive.ui.devicesetup.wifi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.crypto.WifiDataHandler
import app.device.GdiClient
import app.dive.util3.ServerResponse
import app.wifi.setup.ScannedNetworksScanCoroutine
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the result of asking the device which Wi-Fi networks it sees.
 */
class WifiScannedNetworksViewModel : ViewModel() {
    /** Null until a scan has answered; then the networks the device reported, or the failure. */
    val networkState = MutableStateFlow<ServerResponse<List<WifiSetup.ScannedAccessPoint>>?>(null)

    /**
     * Looks up the Wi-Fi capability of the device with [macAddress] and scans through it. A device
     * without the capability ends in a failed response.
     */
    fun loadCapability(macAddress: String) {
        viewModelScope.launch {
            val wifiHandler = GdiClient.getInstance().getCapability(macAddress, WifiDataHandler::class.java)
            ScannedNetworksScanCoroutine(this@WifiScannedNetworksViewModel, wifiHandler).run()
        }
    }
}
