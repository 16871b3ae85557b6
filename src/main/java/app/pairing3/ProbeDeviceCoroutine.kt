package app.pairing3

import app.devices4.GcDeviceListManager
import kotlin.coroutines.cancellation.CancellationException

/**
 * Refreshes the device list; every exception except cancellation is swallowed, so callers never see failures.
 */
suspend fun probeDeviceCoroutine() {
    try {
        GcDeviceListManager.fetchDeviceList()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Failures are ignored.
    }
}
