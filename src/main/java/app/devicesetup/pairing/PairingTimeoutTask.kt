/*
 * Waits five seconds, then logs a scan timeout and starts device setup. Cancelling the coroutine
 * during the delay skips both steps.
 */
package app.devicesetup.pairing

import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressFragment
import app.dive.util3.AppLogger
import kotlinx.coroutines.delay

class PairingTimeoutTask(
    val fragment: DevicePairingProgressFragment,
) {

    suspend fun run() {
        // 5 seconds or more
        delay(5_000)
        AppLogger.d("DevicePairingProgressFragment", "Timeout scanning to associate device")
        fragment.startDeviceSetup()
    }
}
