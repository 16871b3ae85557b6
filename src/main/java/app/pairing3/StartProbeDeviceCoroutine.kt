/*
 * Runs probeDeviceCoroutine in a coroutineScope and returns once the refresh ends.
 */
package app.pairing3

import kotlinx.coroutines.coroutineScope

suspend fun startProbeDeviceCoroutine() {
    coroutineScope { probeDeviceCoroutine() }
}
