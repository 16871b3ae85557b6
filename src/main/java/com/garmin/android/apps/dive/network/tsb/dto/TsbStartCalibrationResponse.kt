/*
 * Serializable holder for a single nullable, mutable status string.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.Serializable

@Serializable
data class TsbStartCalibrationResponse(
    var status: String?
)
