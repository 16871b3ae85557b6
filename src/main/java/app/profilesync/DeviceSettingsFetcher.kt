/*
 * Fetches the settings for the held device id from the device settings API, suspending until the
 * call completes.
 */
package app.profilesync

import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.android.apps.dive.network.gc.api.GcDeviceSettingsApi

class DeviceSettingsFetcher(private val deviceId: Long) {
    suspend fun fetch(): DeviceSettingsDto {
        return GcDeviceSettingsApi.getDeviceSettings(deviceId).await()
    }
}
