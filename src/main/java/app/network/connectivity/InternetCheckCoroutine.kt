/*
 * Runs the retrying connectivity check on the IO dispatcher, then publishes its Boolean result to
 * NetworkMonitor's internetAvailable value on the caller's context.
 */
package app.network.connectivity

import app.network.NetworkMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun internetCheckCoroutine() {
    val networkMonitor = NetworkMonitor
    val isConnected = withContext(Dispatchers.IO) {
        internetCheckRetryCoroutine()
    }
    networkMonitor.internetAvailable.value = isConnected
}
