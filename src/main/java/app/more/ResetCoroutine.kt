/*
 * Prunes devices through the paired device manager.
 */
package app.more

import app.devices4.PairedDeviceManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.resetCoroutine() {
    PairedDeviceManager.pruneDevices()
}
