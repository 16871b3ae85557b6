/*
 * Serializable holder for device weights and a primary training device count; absent fields decode
 * to null.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrimaryTrainingDevices(
    val deviceWeights: List<DeviceWeightDTO>? = null,
    val primaryTrainingDeviceCount: Int? = null
)
