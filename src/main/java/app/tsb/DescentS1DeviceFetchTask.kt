/*
 * Looks up the Descent S1 in the device list from GcDeviceApi, caches its display name and image
 * URL, and returns them. If the request or list handling throws, the fallback info passed to the
 * constructor is returned instead.
 */
package app.tsb

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.network.gc.api.GcDeviceApi
import kotlinx.coroutines.coroutineScope

class DescentS1DeviceFetchTask(fallbackInfo: TsbDeviceInfo?) {
  private val fallbackInfo = fallbackInfo
  suspend fun run(): TsbDeviceInfo? {
    return try {
      // In its own scope, so a failed request is caught below instead of failing the caller's job.
      val deviceList = coroutineScope { GcDeviceApi.getDeviceList().await() }
      val generatedList = deviceList.devices
      // Matches on part number alone, and a missing name defaults to "Descent S1". If no device
      // matches, run returns null and caches nothing, not the fallback.
      val s1 = generatedList.firstOrNull { device -> device.partNumber == "006-B3852-00" }
      s1?.let { s1Device ->
        val displayName = s1Device.productDisplayName ?: "Descent S1"
        val deviceInfo = TsbDeviceInfo(displayName, s1Device.imageUrl)
        TsbRepository.cacheDescentS1Assets(deviceInfo)
        deviceInfo }
    } catch (e: Exception) {
      AppLogger.warn2("TsbManager", "Failed to fetch Descent S1 device info", null)
      fallbackInfo
    }
  }
}
