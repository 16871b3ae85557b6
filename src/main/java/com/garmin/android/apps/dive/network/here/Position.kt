/*
 * Serialized latitude and longitude pair, converted to a Location with latitude passed first.
 */
package com.garmin.android.apps.dive.network.here

import com.garmin.android.apps.dive.util.data.Location
import kotlinx.serialization.Serializable

@Serializable
data class Position(
    val lat: Double,
    val lng: Double,
) {
    fun toLocation() = Location(lat, lng)
}
