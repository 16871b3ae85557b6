package app.pairing3

import app.devices4.GcDeviceListManager

/**
 * Refreshes the device list; every exception is swallowed, so callers never see failures.
 */
suspend fun probeDeviceCoroutine() {
    try {
        GcDeviceListManager.fetchDeviceList()
    } catch (e: Exception) {
        // Failures are ignored.
    }
}
