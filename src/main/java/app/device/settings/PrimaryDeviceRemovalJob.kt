package app.device.settings

import app.device.context.AbstractDeviceContext
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil
import com.garmin.android.apps.dive.ui.profile.devices.PrimaryDeviceAlertData
import kotlinx.coroutines.CoroutineScope

/**
 * Removes the device using the provided primary device alert data.
 */
class PrimaryDeviceRemovalJob(
    private val deviceContext: AbstractDeviceContext,
    private val primaryDeviceAlertData: PrimaryDeviceAlertData
) : suspend (CoroutineScope) -> Unit {

    /**
     * Pick replacement primary device based on provided alert data and remove this device.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A context that does not hold a DeviceRecord throws ClassCastException, which
        // DeviceRemovalCompletionJob catches and reports as a removal error.
        val deviceRecord = deviceContext.first as DeviceRecord
        DeviceRemovalUtil.removeWithReplacements(deviceRecord, primaryDeviceAlertData)
    }
}
