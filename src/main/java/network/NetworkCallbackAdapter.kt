package network

import android.net.ConnectivityManager
import android.net.Network

/**
 * A network callback that runs [onChange] whenever a network of its request becomes available or
 * is lost.
 */
class NetworkCallbackAdapter(private val onChange: () -> Unit) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        onChange()
    }

    override fun onLost(network: Network) {
        onChange()
    }
}
