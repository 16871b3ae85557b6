/*
 * Binds the process to a cellular, ethernet or Bluetooth network, or unbinds it. First access to
 * the object registers one network request per transport. Each TransportNetworkCallback then
 * stores or clears the matching field and calls bindToSecondaryNetwork, which chooses among the
 * stored networks. findWifiNetwork separately picks a Wi-Fi network.
 */
package app.tsb

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.provider.Settings
import app.dive.util3.AppLogger
import app.network.NetworkMonitor
import com.garmin.android.apps.dive.DiveApp

internal object NetworkBinder {

    /**
     * Set by TransportNetworkCallback when a network becomes available and reset to null when it
     * is lost.
     */
    var cellularNetwork: Network? = null
    var ethernetNetwork: Network? = null
    var bluetoothNetwork: Network? = null

    /**
     * Runs once, on first access to the object. connectivityManager has only a getter and no
     * backing field, so using it here before its declaration works.
     */
    init {
        NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
            .also {
                connectivityManager.requestNetwork(it, TransportNetworkCallback(0))
            }

        NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .build()
            .also {
                connectivityManager.requestNetwork(it, TransportNetworkCallback(1))
            }

        NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
            .build()
            .also {
                connectivityManager.requestNetwork(it, TransportNetworkCallback(2))
            }
    }

    /**
     * Fetched from the application context on every access, not cached.
     */
    val connectivityManager: ConnectivityManager
        get() {
            return DiveApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

    fun findWifiNetwork(): Network? {
        val connectivityManager = connectivityManager

        val wifiNetworks = connectivityManager.allNetworks.filter {
            val capabilities = connectivityManager.getNetworkCapabilities(it)
            capabilities != null
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                && !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)
        }

        // A non-P2P Wi-Fi network that also has VPN transport wins; otherwise the first one is
        // returned, and null if there is none.
        return wifiNetworks
            .firstOrNull { connectivityManager.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true }
            ?: wifiNetworks.firstOrNull()
    }

    fun createWifiSettingsIntent(context: Context): Intent {
        return Intent(Settings.ACTION_WIFI_SETTINGS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
    }

    fun bindToSecondaryNetwork() {
        val connectivityManager = connectivityManager

        val boundNetwork = connectivityManager.boundNetworkForProcess
        val boundNetworkCapability = connectivityManager.getNetworkCapabilities(boundNetwork)
        // A process already bound to Wi-Fi keeps that binding and skips the capability check
        // below.
        if (boundNetworkCapability?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            return
        }

        var networkToBind: Network? = null

        if (TsbConnectionManager.isConnected) {
            val activeNetwork = connectivityManager.activeNetwork
            val activeNetworkCapability = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (activeNetworkCapability?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) != true) {
                // A network is chosen only while TsbConnectionManager reports a connection and the
                // active network is not a VPN. The order is cellular, then ethernet, then
                // Bluetooth, so with cellular null and ethernet set, ethernet is bound. Otherwise
                // networkToBind stays null and the call below clears the process binding.
                networkToBind = cellularNetwork ?: ethernetNetwork ?: bluetoothNetwork
            }
        }

        AppLogger.d("NetworkManager", "Binding to secondary network: ${networkToBind != null}")
        connectivityManager.bindProcessToNetwork(networkToBind)
        NetworkMonitor.checkCapabilities()
    }
}
