/*
 * Wraps the ID in a PrimaryTrainingDeviceDTO and sends it to the profile API as the primary
 * training device.
 */
package com.garmin.android.apps.dive.ui.profile.devices

import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.network.gc.dto.PrimaryTrainingDeviceDTO

internal suspend fun setPrimaryTrainingDevice(deviceId: Long) {
    val deviceDTO = PrimaryTrainingDeviceDTO(deviceId)
    GcUserProfileApi.setPrimaryTrainingDevice(deviceDTO)
}
