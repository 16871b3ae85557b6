package app.devicesetup.onboarding

import app.dive.util3.AppLogger
import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.android.apps.dive.network.gc.api.GcDeviceSettingsApi
import kotlinx.coroutines.CoroutineScope

// Loads the device settings for the device setup; any failure is logged and rethrown.
internal suspend fun CoroutineScope.fetchDeviceSettings(deviceId: Long): DeviceSettingsDto =
    try {
        // A null response counts as a failure. It becomes IllegalStateException, which is logged
        // and rethrown like any other error.
        GcDeviceSettingsApi.getDeviceSettings(deviceId).await()
            ?: throw IllegalStateException("Device settings are required.")
    } catch (e: Exception) {
        AppLogger.error("LoadDeviceSettingsVM", "Failed to load device settings for device setup.", null)
        throw e
    }
