/*
 * Serializable, parcelable holder for a dive's optional bottom time, read from the JSON field
 * bottomTime.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class DiveWithBottomTime(
    @SerialName("bottomTime")
    val bottomTime: Double?
) : Parcelable
