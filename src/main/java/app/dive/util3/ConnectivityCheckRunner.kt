package app.dive.util3

import app.network.NetworkMonitor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks the connection once: when the phone is offline, [onResult] gets the connection state on
 * the main thread, so a screen can show its offline banner. The continuation slot of the callers
 * is unused.
 */
class ConnectivityCheckRunner(
    private val onResult: (Boolean) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val connected = NetworkMonitor.isConnected.value
        if (!connected) {
            withContext(Dispatchers.Main) { onResult(connected) }
        }
    }
}
