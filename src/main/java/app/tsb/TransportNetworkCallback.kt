/*
 * Relays system network events to NetworkBinder and NetworkMonitor. For types 0 to 2, it records
 * or clears the network in NetworkBinder and re-runs its binding choice on each availability,
 * capability and loss event. Any other type forwards the event to the base callback and updates
 * NetworkMonitor.
 */
package app.tsb

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network.NetworkMonitor

// networkType 0: cellular, 1: ethernet, 2: bluetooth; any other value tracks general connectivity
class TransportNetworkCallback(private val networkType: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        when (networkType) {
            0 -> {
                NetworkBinder.cellularNetwork = network
                NetworkBinder.bindToSecondaryNetwork()
            }
            1 -> {
                NetworkBinder.ethernetNetwork = network
                NetworkBinder.bindToSecondaryNetwork()
            }
            2 -> {
                NetworkBinder.bluetoothNetwork = network
                NetworkBinder.bindToSecondaryNetwork()
            }
            else -> {
                super.onAvailable(network)
                NetworkMonitor.checkCapabilities()
            }
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        when (networkType) {
            0,
            1,
            2
                -> NetworkBinder.bindToSecondaryNetwork()
            else -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
                NetworkMonitor.checkCapabilities()
            }
        }
    }

    override fun onLost(network: Network) {
        when (networkType) {
            0 -> {
                NetworkBinder.cellularNetwork = null
                NetworkBinder.bindToSecondaryNetwork()
            }
            1 -> {
                NetworkBinder.ethernetNetwork = null
                NetworkBinder.bindToSecondaryNetwork()
            }
            2 -> {
                NetworkBinder.bluetoothNetwork = null
                NetworkBinder.bindToSecondaryNetwork()
            }
            else -> {
                super.onLost(network)
                NetworkMonitor.isNetworkAvailable.value = false
            }
        }
    }
}
