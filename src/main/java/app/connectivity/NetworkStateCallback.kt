/*
 * Tracks the latest state of each network reported to this callback and publishes the strongest of
 * them. Each capability change or loss updates an entry keyed by the network handle. The whole map
 * is then reduced to one state and sent without suspending.
 */
package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import kotlinx.coroutines.channels.ProducerScope

class NetworkStateCallback(
    context: Context,
    private val producer: ProducerScope<ConnectivityState>
) : ConnectivityManager.NetworkCallback() {

    /**
     * Entries are never removed, so a lost network stays here as DISCONNECTED.
     */
    private val networkStates = HashMap<Long, ConnectivityState>()

    private fun publishBestState() {
        // Starts from UNKNOWN and replaces it only with a state of strictly greater strength. An
        // empty map, or one holding only weaker states, therefore publishes UNKNOWN, and on a tie
        // the earlier state wins.
        networkStates.values.fold(UnknownState.UNKNOWN as ConnectivityState) { best, state ->
            if (state.strength > best.strength) state else best
        }.also { producer.trySend(it) }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Checked before INTERNET, so a captive-portal network is recorded as one even if it also
        // reports internet.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)) {
            networkStates[network.networkHandle] = CaptivePortalState.CAPTIVE_PORTAL
        } else if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            val meteredLevel = when {
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) -> MeteredLevel.NOT_METERED
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED) -> MeteredLevel.TEMPORARILY_NOT_METERED
                else -> MeteredLevel.METERED
            }
            networkStates[network.networkHandle] = ConnectedMeteredState(meteredLevel)
        } else {
            // Networks with neither capability leave the map untouched and trigger no publish.
            return
        }
        publishBestState()
    }

    override fun onLost(network: Network) {
        networkStates[network.networkHandle] = DisconnectedState.DISCONNECTED
        publishBestState()
    }
}
