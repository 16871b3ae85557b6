package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.connectivity.CaptivePortalState
import app.connectivity.ConnectedMeteredState
import app.connectivity.ConnectivityState
import app.connectivity.DisconnectedState
import app.connectivity.MeteredLevel
import app.connectivity.UnknownState

/** The system connectivity service, or null where the device has none. */
fun getConnectivityManager(context: Context): ConnectivityManager? =
    context.getSystemService(ConnectivityManager::class.java)

/**
 * The state of the active network, classified as NetworkStateCallback classifies a network's
 * capabilities: no active network is DISCONNECTED, a captive portal CAPTIVE_PORTAL, a network
 * with internet a metered state, and anything else UNKNOWN.
 */
fun getNetworkStatus(connectivityManager: ConnectivityManager): ConnectivityState {
    val network = connectivityManager.activeNetwork ?: return DisconnectedState.DISCONNECTED
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return DisconnectedState.DISCONNECTED
    return if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)) {
        CaptivePortalState.CAPTIVE_PORTAL
    } else if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
        val meteredLevel = when {
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) -> MeteredLevel.NOT_METERED
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED) -> MeteredLevel.TEMPORARILY_NOT_METERED
            else -> MeteredLevel.METERED
        }
        ConnectedMeteredState(meteredLevel)
    } else {
        UnknownState.UNKNOWN
    }
}
