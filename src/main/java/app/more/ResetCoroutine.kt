package app.more

import app.devices4.DeviceManager2
import kotlinx.coroutines.CoroutineScope

/**
 * Runs on the caller's dispatcher; no context switch is made here.
 */
suspend fun CoroutineScope.resetCoroutine() {
    DeviceManager2.pruneDevices()
}
