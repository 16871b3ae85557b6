/*
 * Carries the calibration status string from the mag_cal_status field, which may be null.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TsbCalibrationStatusResponse(
    @SerialName("mag_cal_status")
    var status: String?
)
