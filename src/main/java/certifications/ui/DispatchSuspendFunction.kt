/*
 * Kind 1 merges a connectivity state with a server status response and stores the result in the
 * NetworkConnectivityMonitor's state flow. Kind 8 takes a nullable ServerResponse and a list,
 * treats the receiver as an EditFenveTixViewModel, and returns null. Any other kind throws
 * IllegalArgumentException.
 */
package certifications.ui

import app.connectivity.ConnectedMeteredState
import app.connectivity.ConnectivityState
import app.connectivity.ServerStatusResponse
import app.connectivity.ServerUnavailableState
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixViewModel
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil
import kotlinx.coroutines.flow.MutableStateFlow
import app.monitor.NetworkConnectivityMonitor

// Combines two flow values; the kind selects which screen's combination runs.
class DispatchSuspendFunction(
    private val kind: Int,
    private val receiver: Any,
) {
    /**
     * The arguments and the receiver are cast without checks, so a caller must pass the types the
     * chosen kind expects, or a ClassCastException follows.
     */
    suspend fun invoke(firstArg: Any?, secondArg: Any?): Any? {
        when (kind) {
            1 -> {
                var resultState = firstArg as ConnectivityState
                val result = this
                val serverResponse = secondArg as ServerStatusResponse
                if (resultState is ConnectedMeteredState) {
                    val status = serverResponse.serverStatus
                    // Only a ConnectedMeteredState is checked here, and statuses 0, 1 and 2 leave
                    // it unchanged. Any other status, such as 3, replaces it with a
                    // ServerUnavailableState that carries the status data and keeps the same
                    // network. Other connectivity states pass through unchanged.
                    if (status != 0 && status != 1 && status != 2) {
                        resultState = ServerUnavailableState(serverResponse.serverStatusData, resultState.network)
                    }
                }
                val helper = result.receiver as NetworkConnectivityMonitor
                val currentState = helper.state.value
                // The comparison uses equals, so a result equal to the current value produces
                // neither the debug log nor a write to the flow.
                if (currentState != resultState) {
                    val message = "Connection state updated: $resultState"
                    val logger = helper.logger
                    logger.debug(message)
                    (helper.state as MutableStateFlow<Any?>).value = resultState
                }
                return Unit
            }
            8 -> {
                val result = this
                val response = firstArg as ServerResponse<*>?
                val items = secondArg as List<*>
                if (response != null) {
                    val diveDetail = response.result as DiveDetail?
                }
                val vm = result.receiver as EditFenveTixViewModel
                val dataHelper = FenveTixEditingUtil
                return null
            }
            else -> throw IllegalArgumentException("DispatchSuspendFunction has no kind $kind")
        }
    }
}
