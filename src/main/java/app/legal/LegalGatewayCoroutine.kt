/*
 * Passes each connectivity state from the activity's network monitor to
 * LegalGatewayVisibilityCoroutine and sends any error in the flow to DevicePairingCoroutine. start
 * suspends until the state flow finishes. It throws NullPointerException if the monitor or its
 * state is null.
 */
package app.legal

import app.devicesetup.pairing.DevicePairingCoroutine
import app.connectivity.ConnectivityState
import com.garmin.android.lib.legal.LegalGatewayActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class LegalGatewayCoroutine(private val activity: LegalGatewayActivity) {
    suspend fun start() {
        val collectable = activity.networkConnectivityMonitor?.state!!

        @Suppress("UNCHECKED_CAST")
        collectable
            .onEach(LegalGatewayVisibilityCoroutine(activity, null) as suspend (ConnectivityState) -> Unit)
            .catch(DevicePairingCoroutine(activity, null) as suspend FlowCollector<ConnectivityState>.(Throwable) -> Unit)
            .collect()
    }
}
