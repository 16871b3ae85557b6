package app.dive.util3

import app.logging.ErrorLog
import com.garmin.android.apps.dive.network.gcs.api.DiverSettingsApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import kotlinx.coroutines.launch

class DeviceDismisser(private val owner: DiveDevicesListLoader,
                      private val deviceInfo: DiveDeviceInfo) {
    suspend fun dismiss() {
        try {
            // A null serial number becomes the string "null".
            val uniqueId = "${deviceInfo.serialNumber}"
            // Launched on the owner's scope and not awaited, so it runs separately from the
            // request below, and its failures are not caught here.
            owner.scope.launch(block = PerformDbQueryLauncherCoroutine(this.owner, uniqueId))

            val request = DiverSettingsApi.dismissDevice(this.deviceInfo)
            // A failed request is only logged. The launched database work is not undone.
            request.await()
        } catch (ex: Exception) {
            ErrorLog.logFailure("Failed to dismiss device: ", ex.message, "DiveDevicesListLoader", null)
        }
    }
}
