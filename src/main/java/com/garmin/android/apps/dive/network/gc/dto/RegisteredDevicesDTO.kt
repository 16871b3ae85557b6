package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any of the four capitalised keys may be missing from the
 * payload.
 */
@Serializable
data class RegisteredDevicesDTO(
    @SerialName("PrimaryTrainingDevice")
    val primaryTrainingDeviceDTO: PrimaryTrainingDeviceDTO? = null,
    @SerialName("RegisteredDevices")
    val registeredDevices: List<DeviceDTOMini>? = null,
    @SerialName("WearableDevices")
    val wearableDevices: WearableDevices? = null,
    @SerialName("PrimaryTrainingDevices")
    val primaryTrainingDevices: PrimaryTrainingDevices? = null,
) {
    // The registered device whose unit id matches the primary training device's id.
    val primaryTrainingDevice: DeviceDTOMini? get() =
        registeredDevices?.firstOrNull {
            // With no primary training device, this compares against null and so can only match a
            // device whose unitId is null.
            it.unitId == primaryTrainingDeviceDTO?.deviceId
        }

    // The first registered device flagged as the primary activity tracker.
    val primaryWearableDevice: DeviceDTOMini? get() =
        registeredDevices?.firstOrNull { it.primaryActivityTrackerIndicator == true }
}
