/*
 * Decides whether the device has usable internet by inspecting the capabilities of the
 * process-bound network, or else the active network, from NetworkMonitor's connectivity manager. A
 * network counts only if it has a cellular, Wi-Fi, Ethernet or Bluetooth transport and the system
 * has validated it. A missing manager, network or capability set gives false at once. Only a
 * SecurityException is retried, with a growing delay, and after at most three attempts the result
 * is false.
 */
package app.network.connectivity

import app.network.NetworkMonitor
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import kotlin.math.pow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun internetCheckRetryCoroutine(): Boolean {
    var attempt = 0
    while (attempt < 3) {
        // Checks for cancellation before each attempt, so a cancelled caller never waits out a
        // retry delay.
        currentCoroutineContext().ensureActive()
        var canConnect = false
        try {
            val connectivityManager = NetworkMonitor.connectivityManager
            val boundNetwork: Network? = connectivityManager?.boundNetworkForProcess
            // With no manager, or no network bound to the process, the active network is checked;
            // if that is also null the result is false without retry.
            val networkToCheck: Network = if (connectivityManager == null || boundNetwork == null) {
                val activeNetwork: Network? =
                    NetworkMonitor.connectivityManager?.activeNetwork
                activeNetwork ?: return false
            } else {
                boundNetwork
            }

            val capabilities = NetworkMonitor.connectivityManager?.getNetworkCapabilities(networkToCheck)

            if (capabilities == null) return false

            // Both parts must hold: a listed transport alone, without NET_CAPABILITY_VALIDATED,
            // yields false.
            canConnect = (
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                )
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            return canConnect
        } catch ( exception: Exception ) {
            Log.w("", "Failed to check internet connection " + exception + ", attempting retry if attempt < 2 " + attempt)
            // Waits 2000 ms times the square of the attempt number
            val delayMs = 2000 * (attempt + 1).toDouble().pow(2).toLong()
            // Any other exception, or a SecurityException on the third attempt, ends the check
            // with false.
            if (attempt < 2 && exception is SecurityException) {
                delay(delayMs)
                attempt += 1
                continue
            } else {
                return false
            }
        }
    }

    return false
}
