/*
 * Serializable device record whose four fields are all nullable and default to null when absent.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

@Serializable
data class DeviceWeightDTO(
    val deviceId: Long? = null,
    val displayName: String? = null,
    val primaryTrainingCapable: Boolean? = null,
    val weight: Int? = null
)
