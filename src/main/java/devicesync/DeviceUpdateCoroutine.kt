package devicesync

import app.devicesync2.DeviceSyncManager
import kotlinx.coroutines.CoroutineScope

/**
 * Brings the device with the given MAC address up to date after its settings changed on the phone,
 * by starting a sync for it.
 */
class DeviceUpdateCoroutine(private val macAddress: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeviceSyncManager.startSync(macAddress)
    }
}
