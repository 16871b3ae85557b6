package app.util7

import app.api.GcApiClient
import app.config.DeviceSettingsConfiguration
import app.config.NetworkConfiguration
import app.settings8.ControlsResetDataLoader
import app.settings8.CustomStrideLoader
import app.settings8.DeviceSettingsDataLoader
import app.settings8.StrideDataLoader

/**
 * Returns the loader that fetches and saves the given settings section: the custom stride and
 * controls menu reset sections have their own loaders, the device's sections share one. Returns
 * null without both configurations or for a section no loader serves.
 */
fun createDataLoader(
    networkConfiguration: NetworkConfiguration?,
    deviceSettingsConfiguration: DeviceSettingsConfiguration?,
    section: String,
): StrideDataLoader? {
    if (networkConfiguration == null || deviceSettingsConfiguration == null) {
        return null
    }
    return when (section) {
        "customStride" -> CustomStrideLoader().apply {
            walkingSettings = deviceSettingsConfiguration
            repository = GcApiClient.getClient(networkConfiguration)
        }
        "controlsMenuReset" -> ControlsResetDataLoader(networkConfiguration, deviceSettingsConfiguration)
        "activities", "activityOptions", "activityTracking", "appearance", "device", "deviceUser", "general",
        "soundsAndAlerts", "rts_walk_stride_length", "rts_goals_daily_steps", "rts_goals_floors",
        "rts_goals_weekly_intensity" -> DeviceSettingsDataLoader(networkConfiguration, deviceSettingsConfiguration)
        else -> null
    }
}
