package app.util

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import app.adapters.AppHelpers

object MathUtil {
    /**
     * Joins a WPA2 network through the Wi-Fi API that Android offers below API 30: the network is
     * saved, enabled and reconnected to. Throws when the system refuses to save it, so callers can
     * report the failure.
     */
    @Suppress("DEPRECATION")
    fun connectLegacy(ssid: String, password: String) {
        val wifiManager = AppHelpers.getAppContext().applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val config = WifiConfiguration().apply {
            SSID = "\"$ssid\""
            preSharedKey = "\"$password\""
        }
        val networkId = wifiManager.addNetwork(config)
        if (networkId == -1) {
            throw IllegalStateException("The network $ssid could not be saved.")
        }
        wifiManager.disconnect()
        wifiManager.enableNetwork(networkId, true)
        wifiManager.reconnect()
    }
}
