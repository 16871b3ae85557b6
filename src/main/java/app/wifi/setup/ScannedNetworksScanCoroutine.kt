package app.wifi.setup

import app.crypto.WifiDataHandler
import app.dive.util3.ServerResponse

import com.garmin.android.apps.dive.ui.devicesetup.wifi.WifiScannedNetworksViewModel

/**
 * Coroutine of [WifiScannedNetworksViewModel]: asks the Wi-Fi handler for the
 * scanned networks and publishes the result, or the failure, to the view
 * model's state flow.
 */
class ScannedNetworksScanCoroutine(private val model: WifiScannedNetworksViewModel, private val wifiHandler: WifiDataHandler?) {
    /**
     * Each call sets networkState once, on success or on any caught Exception.
     */
    suspend fun run() {
        val networkState = (model.networkState)
        try {
            val dataHandler = wifiHandler
                ?: throw IllegalStateException("wifi handler null")
            val response = dataHandler.getScannedNetworks()
            // On success, the second argument is null.
            val value = ServerResponse(response, null)
            networkState.value = value
        } catch (throwable: Exception) {
            networkState.value = ServerResponse(null, throwable)
        }
    }
}
