package app.dive.util3

import com.garmin.android.apps.dive.network.gc.api.GcDeviceSettingsApi

/**
 * Utility class for checking device capabilities.
 */
object AirIntegrationChecker {
    /**
     * Checks if the device has AIR_INTEGRATION_CAPABLE capability.
     *
     * @param deviceUnitId The unit ID of the device to check
     * @return true if device has AIR_INTEGRATION_CAPABLE capability, false otherwise
     */
    suspend fun hasAirIntegrationCapability(deviceUnitId: Int?): Boolean {
        if (deviceUnitId == null) return false

        val deviceAppInfo = GcDeviceSettingsApi.getDeviceAppInfo(deviceUnitId).await()

        // A null app info or a null capability list counts as not capable. The name must match
        // exactly, including case.
        return deviceAppInfo?.capabilities?.any {
            it.name == "AIR_INTEGRATION_CAPABLE"
        } ?: false
    }
}
