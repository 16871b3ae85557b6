package app.devicesetup.pairing

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PairingFailureType
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.minutes

/** Waits two minutes and then reports a device failure because the connection timed out. */
class ConnectionTimeoutCoroutine(
    private val coordinator: BlePairingCoordinator,
) {
    suspend operator fun invoke() {
        // If the calling coroutine is cancelled during this delay, nothing is logged and no
        // failure is reported.
        delay(2.minutes)
        AppLogger.error2("BlePairingCoordinator", "Connection timeout", null)
        // onPairingFailed also cancels the coordinator's scope and clears its session state.
        coordinator.onPairingFailed(PairingFailureType.Device)
    }
}
