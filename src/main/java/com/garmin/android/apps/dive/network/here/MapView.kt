/*
 * Holds a serialized bounding box as four edge coordinates and converts it to the app's MapBounds.
 */
package com.garmin.android.apps.dive.network.here

import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.serialization.Serializable

@Serializable
data class MapView(
    val west: Double,
    val south: Double,
    val east: Double,
    val north: Double,
) {
    /**
     * The south-west corner goes first, then the north-east one, and each Location takes latitude
     * before longitude.
     */
    fun toMapBounds() = MapBounds(Location(south, west), Location(north, east))
}
