/*
 * Network callback that forwards availability changes according to callbackType. With 0, it passes
 * the network and a true or false flag to ServiceHandler.onNetworkChanged. With 1, it invokes
 * target as a ProviderFactory, passing nothing about the event. Any other value posts a
 * NetworkChangeRunnable holding this callback and the flag to the main handler. The cast on target
 * throws ClassCastException if callbackType does not match its type.
 */
package app.http

import android.net.ConnectivityManager
import android.net.Network
import animation.period.ServiceHandler
import app.connectivity.NetworkChangeRunnable
import app.dive.factories.ProviderFactory
import app.threading.mainHandler

class ConnectivityCallback(
    val target: Any,
    val callbackType: Int,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when (callbackType) {
            0 -> {
                ServiceHandler.onNetworkChanged(target as ServiceHandler, network, true)
            }

            1 -> {
                (target as ProviderFactory).invoke()
            }

            else -> {
                val newDirectExecutor = NetworkChangeRunnable(this, true)
                // The runnable runs later on the handler's thread, not inside this callback.
                mainHandler().post(newDirectExecutor)
            }
        }
    }

    override fun onLost(network: Network) {
        when (callbackType) {
            0 -> {
                ServiceHandler.onNetworkChanged(target as ServiceHandler, network, false)
            }

            1 -> {
                (target as ProviderFactory).invoke()
            }

            else -> {
                val newDirectExecutor = NetworkChangeRunnable(this, false)
                mainHandler().post(newDirectExecutor)
            }
        }
    }
}
