package app.legal

import Kg.e0_2
import Kg.t_2
import Kg.y_2
import app.devicesetup.pairing.DevicePairingCoroutine
import com.garmin.android.lib.legal.LegalGatewayActivity

class LegalGatewayCoroutine(private val activity: LegalGatewayActivity) {
    suspend fun start() {
        // The !! throws NullPointerException when the activity has no networkConnectivityMonitor.
        val collectable = activity.networkConnectivityMonitor?.let {
            t_2.n(e0_2(it.state, 0))
        }!!

        // The visibility and pairing coroutines are combined with the connectivity flow before
        // collection.
        t_2.j(
            y_2(
                y_2(
                    collectable,
                    LegalGatewayVisibilityCoroutine(activity, null),
                    4
                ),
                DevicePairingCoroutine(activity, null)
            )
        )
    }
}
