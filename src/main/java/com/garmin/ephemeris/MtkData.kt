/*
 * One MTK segment from the JSON response: a gpsHours value and its data string.
 */
package com.garmin.ephemeris

import com.google.gson.annotations.SerializedName

internal data class MtkData(
    @SerializedName("gpsHours") val gpsHours: Long,
    @SerializedName("data") val data: String
)
