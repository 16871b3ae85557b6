package com.garmin.android.apps.dive.ui.common.map

import com.garmin.android.apps.dive.util.data.Location
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import kotlin.math.sqrt

/**
 * The square bounds whose sides lie [radiusMeters] from [center]: the corners are offset along
 * the diagonals, south-west at 225° and north-east at 45°.
 */
fun MapBounds.Companion.boundsAround(center: Location, radiusMeters: Double): MapBounds {
    val from = LatLng(center.latitude, center.longitude)
    val diagonal = radiusMeters * sqrt(2.0)
    val southwest = SphericalUtil.computeOffset(from, diagonal, 225.0)
    val northeast = SphericalUtil.computeOffset(from, diagonal, 45.0)
    return MapBounds(
        Location(southwest.latitude, southwest.longitude),
        Location(northeast.latitude, northeast.longitude)
    )
}
