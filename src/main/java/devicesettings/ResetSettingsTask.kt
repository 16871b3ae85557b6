package devicesettings

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The confirmed removal of a device from its settings screen: the device is removed from the
 * server, then from the local pool and its companion association, and [onComplete] runs on the
 * main thread. When the server removal fails,
 * nothing else happens.
 */
class ResetSettingsTask(
    private val repository: DeviceRemovalUtil,
    private val onComplete: () -> Unit,
    private val device: DeviceRecord
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            repository.removeDeviceFromServer(device)
        } catch (e: Exception) {
            // The device stays, and so does its settings screen.
            return
        }
        repository.removeDeviceAsync(device)
        withContext(Dispatchers.Main) { onComplete() }
    }
}
