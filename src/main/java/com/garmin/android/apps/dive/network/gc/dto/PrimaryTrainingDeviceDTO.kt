/*
 * Carries a nullable device id that kotlinx.serialization can encode and decode.
 */
package com.garmin.android.apps.dive.network.gc.dto

import kotlinx.serialization.Serializable

@Serializable
data class PrimaryTrainingDeviceDTO(
    val deviceId: Long?,
)
