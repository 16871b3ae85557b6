/*
 * Serializable holder of optional device weights and a wearable device count.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

@Serializable
data class WearableDevices(
    val deviceWeights: List<DeviceWeightDTO>? = null,
    val wearableDeviceCount: Int? = null
)
