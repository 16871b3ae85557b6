/*
 * Feeds connectivity states into a producer channel for as long as the channel stays open. It
 * sends the current network status at once, then relies on a NetworkStateCallback for updates. If
 * the connectivity manager is missing or registering the callback throws, a DeviceEventReceiver
 * for connectivity broadcasts is registered instead. Whichever listener was registered is removed
 * when the channel closes.
 */
package app.connectivity

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest

import app.controls.ControlsHelper
import app.devices.DeviceEventReceiver
import org.slf4j.Logger as Logger2
import app.network.getConnectivityManager
import app.network.getNetworkStatus
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ControlsHelper.collectNetworkMonitor(producer: ProducerScope<ConnectivityState>) {
    // The helper's primary and secondary values must be a Context and a Logger, or these casts
    // throw.
    val context = this.primary as Context
    val logger = this.secondary as Logger2

    val networkCallback = NetworkStateCallback(context, producer)

    // Register network monitoring
    val networkMonitoringRegistered = try {
        val cm = getConnectivityManager(context)
        if (cm != null) {
            // Sending the current status before registering gives collectors a value even if no
            // callback ever fires.
            producer.trySend(getNetworkStatus(cm))
            cm.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
            true
        } else {
            producer.channel.trySend(DisconnectedState.DISCONNECTED)
            false
        }
    } catch (e: Exception) {
        logger.error("Failed to register network callback", e)
        false
    }

    // Fallback: broadcast receiver if callback registration did not happen
    val broadcastReceiver = if (!networkMonitoringRegistered) {
        DeviceEventReceiver(
            3,
            this,
            producer
        ).also {
            try {
                context.registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            } catch (e: Exception) {
                logger.error("Failed to register connectivity receiver", e)
            }
        }
    } else null

    // Cleanup
    producer.awaitClose {
        // Runs once the channel is closed or its collector cancels. Unregistration errors are
        // swallowed so that the remaining cleanup still runs.
        if (networkMonitoringRegistered) {
            try {
                getConnectivityManager(context)?.unregisterNetworkCallback(networkCallback)
            } catch (e: Exception) { }
        }
        broadcastReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: Exception) { }
        }
    }
}
