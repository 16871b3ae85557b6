/*
 * Suspending wrapper that dismisses one device info through DeviceDismisser.
 */
package app.dive.util3

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import kotlinx.coroutines.coroutineScope

class DeviceInfoUploadCoroutine(
    private val owner: DiveDevicesListLoader,
    private val deviceInfo: DiveDeviceInfo
) {
    suspend fun run() {
        // The scope waits for any children launched during dismissal before run returns.
        coroutineScope {
            DeviceDismisser(owner, deviceInfo).dismiss()
        }
    }
}
