/*
 * Converts between the map SDK's GeoPoint and GeoBounds and Google Maps LatLng and LatLngBounds,
 * and also converts the app's Location and MapBounds. A point bound for Google Maps goes through
 * CoordinateConverter.transformLatLng when it is WGS84 and either lies in China or GCJ02 is asked
 * for. The Optional and 2 variants skip that step when convert is false. Bounds take one system
 * from their center and apply it to both corners.
 */
package app.googlemap

import app.geo.GeodeticSystem
import app.geo.isInChina
import app.geo.CoordinateConverter
import com.garmin.android.library.mapsdkadapter.GeoBounds
import com.garmin.android.library.mapsdkadapter.GeoPoint
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.geo.MapProvider
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.util.data.Location
import kotlin.math.abs

fun LatLng.isWithinTolerance(
    other: LatLng,
    tolerance: Float
): Boolean {
    // A negative tolerance falls back to 1e-6, so a tolerance of -1 compares each axis within
    // 0.000001 degrees.
    val epsilon = if (tolerance >= 0) tolerance else 1e-6f
    return abs(latitude - other.latitude) <= epsilon &&
            abs(longitude - other.longitude) <= epsilon
}




fun com.google.android.gms.maps.model.LatLng.toGeoPoint(): GeoPoint {
    return GeoPoint(this, MapProvider.GOOGLE)
}

/** The same position as a map SDK point. */
fun Location.toGeoPoint(): GeoPoint {
    return LatLng(latitude, longitude).toGeoPoint()
}

/** The same area as map SDK bounds. */
fun MapBounds.toGeoBounds(): GeoBounds {
    return GeoBounds(southwest.toGeoPoint(), northeast.toGeoPoint())
}

fun GeoPoint.toLatLng(): LatLng {
    // Only WGS84 points inside China are transformed; GCJ02 points, and points elsewhere, return
    // their stored latLng unchanged.
    return if (geodeticSystem == GeodeticSystem.WGS84 && isInChina(latLng)) {
        CoordinateConverter.transformLatLng(latLng)
    } else {
        latLng
    }
}


fun GeoPoint.toLatLngInSystem(system: GeodeticSystem): LatLng {
    return if (geodeticSystem == GeodeticSystem.WGS84 && system == GeodeticSystem.GCJ02) {
        CoordinateConverter.transformLatLng(latLng)
    } else {
        latLng
    }

}

fun GeoPoint.toLatLngOptional(convert: Boolean): LatLng {
    if (convert) {
        return this.toLatLng()
    }
    return this.latLng
}

fun GeoBounds.toLatLngBounds(): LatLngBounds {
    val center = getCenter()
    // Both corners use the center's system, so a box that straddles the border is not converted
    // corner by corner.
    val geodeticSystem = if (center.geodeticSystem == GeodeticSystem.GCJ02 || isInChina(center.latLng)) {
        GeodeticSystem.GCJ02
    } else {
        GeodeticSystem.WGS84
    }
    return LatLngBounds.Builder()
        .include(southwest.toLatLngInSystem(geodeticSystem))
        .include(northeast.toLatLngInSystem(geodeticSystem))
        .build()
}

fun GeoBounds.toLatLngBounds2(convert: Boolean): LatLngBounds {

    if (convert) {
        return this.toLatLngBounds()
    }
    return LatLngBounds(this.southwest.latLng, this.northeast.latLng)
}
