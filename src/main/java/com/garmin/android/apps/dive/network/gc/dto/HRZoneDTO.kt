/*
 * Holds one zone's number, seconds spent in it and low boundary; every field is optional,
 * defaulting to null.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class HRZoneDTO(
    val zoneNumber: Int? = null,
    val secsInZone: Double? = null,
    val zoneLowBoundary: Int? = null,
) : Parcelable
