/*
 * Holds one depth value with its timestamp, read from the JSON keys timestamp and depth, and
 * Parcelable for passing between Android components.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DiverHistory(
    @SerialName("timestamp")
    val timestamp: Long,
    @SerialName("depth")
    val depth: Int,
) : Parcelable
