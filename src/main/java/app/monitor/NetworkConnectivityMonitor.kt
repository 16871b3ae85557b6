package app.monitor

import android.content.Context
import app.connectivity.ConnectivityState
import app.connectivity.ReferentialSyncJob
import app.connectivity.ServerStatusFetcher
import app.connectivity.UnknownState
import app.connectivity.collectNetworkMonitor
import app.controls.ControlsHelper
import app.http2.HttpResponse
import certifications.ui.DispatchSuspendFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Publishes the device's connectivity in [state]: the best network that the system reports
 * (collectNetworkMonitor), turned into a ServerUnavailableState when [serverStatusFetcher]
 * reports the server down. With [checkServerStatus] the status is fetched once at start; later
 * fetches are started by NetworkRefreshInterceptor. [close] stops the monitoring.
 */
class NetworkConnectivityMonitor(
    context: Context,
    checkServerStatus: Boolean,
    serverStatusUrl: String? = null,
) {
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val logger: Logger = LoggerFactory.getLogger(NetworkConnectivityMonitor::class.java)

    /** UNKNOWN until the first network callback. */
    val state: MutableStateFlow<ConnectivityState> = MutableStateFlow(UnknownState.UNKNOWN)

    val serverStatusFetcher: ServerStatusFetcher = ServerStatusFetcher(scope, checkServerStatus) {
        ReferentialSyncJob(requireNotNull(serverStatusUrl) { "No server status URL" }, 0)() as HttpResponse
    }

    init {
        val networkStates = callbackFlow<ConnectivityState> {
            ControlsHelper(0, context, logger).collectNetworkMonitor(this)
        }
        combine(networkStates, serverStatusFetcher.statusFlow) { networkState, serverStatus ->
            DispatchSuspendFunction(1, this).invoke(networkState, serverStatus)
        }.launchIn(scope)
    }

    fun close() {
        scope.cancel()
    }
}
