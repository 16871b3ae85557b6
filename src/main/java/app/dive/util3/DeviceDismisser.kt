/*
 * Dismisses a dive device in two steps. It first launches a database query for the device's serial
 * number in the owner's scope without waiting for it. It then sends the dismiss request to the
 * server and suspends until that request completes. A failed request is logged, not rethrown.
 */
package app.dive.util3

import logging.LogUtil
import com.garmin.android.apps.dive.network.gcs.api.DiverSettingsApi
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import kotlinx.coroutines.launch

class DeviceDismisser(private val owner: DiveDevicesListLoader,
                      private val deviceInfo: DiveDeviceInfo) {
    suspend fun dismiss() {
        try {
            val uniqueId = "${deviceInfo.serialNumber}"
            // Errors inside this launched coroutine are not caught by the surrounding try; they
            // surface in owner.scope.
            owner.scope.launch { PerformDbQueryLauncherCoroutine(this@DeviceDismisser.owner, uniqueId).run() }

            val request = DiverSettingsApi.dismissDevice(this.deviceInfo)
            request.await()
        } catch (ex: Exception) {
            LogUtil.logError("Failed to dismiss device: ", ex.message, "DiveDevicesListLoader", null)
        }
    }
}
