/*
 * Response holding a calibration timestamp read from the JSON "timestamp" field; the value may be
 * null.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TSBCalibrationTimestampResponse(
  @SerialName("timestamp")
  var timestamp: Long?
)
