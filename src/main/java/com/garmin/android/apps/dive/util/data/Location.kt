/*
 * Stores latitude and longitude, parcelable and serializable; with no range check, validity needs
 * either magnitude above 1E-07, so (1E-07, 0.0) is invalid.
 */
package com.garmin.android.apps.dive.util.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

import kotlin.math.abs

@Parcelize
@Serializable
data class Location(
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    // A location at (approximately) 0, 0 is treated as unset
    val isValid: Boolean
        get() = (abs(latitude) > 1E-07 || abs(longitude) > 1E-07)
}
