/*
 * Sends the held device settings to the device settings API and suspends until the call completes.
 */
package app.profilesync

import com.garmin.account.onboarding.networking.dtos.DeviceSettingsDto
import com.garmin.android.apps.dive.network.gc.api.GcDeviceSettingsApi

class DeviceSettingsUploader(private val settings: DeviceSettingsDto) {
    suspend fun upload() {
        GcDeviceSettingsApi.setDeviceSettings(settings).await()
    }
}
