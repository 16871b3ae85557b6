/*
 * Holds an optional x/y pair, with x read as latitude and y as longitude, and turns it into a
 * Location when usable.
 */
package com.garmin.android.apps.dive.util.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Coordinates(
    val x: Double?,
    val y: Double?
) : Parcelable {

    // Both values present and not the (0, 0) placeholder
    val isValid: Boolean
        get() =
            x != null && y != null && !(x == 0.0 && y == 0.0)

    /**
     * Inclusive range, so x of exactly -90.0 or 90.0 passes, and a null x fails.
     */
    val isValidLatitude: Boolean
        get() = (x != null) && x >= minLatitude && x <= maxLatitude

    val isValidLongitude: Boolean
        get() = (y != null) && y >= minLongitude && y <= maxLongitude


    /**
     * Only isValid is checked, not the ranges, so (100.0, 5.0) still gives a Location while (0.0,
     * 0.0) gives null.
     */
    fun toLocation(): Location? {
        if (isValid) {
            // isValid has already shown that both are non-null, but a custom getter gives no smart
            // cast, hence the !!.
            return Location(x!!, y!!)
        }
        return null
    }

    companion object {
        const val minLatitude = -90.0
        const val minLongitude = -180.0
        const val maxLatitude = 90.0
        const val maxLongitude = 180.0
    }
}
