/*
 * Holds polygons as LatLng lists and answers whether a point lies inside COMPLEX_CHINA_POLYGON,
 * first by a cheap bounding-box test and then by ray casting. loadPolygon and boundsOf return the
 * types these lateinit globals hold, and the COMPLEX ones must be assigned before isInChina reads
 * them, or it throws.
 */
package app.geo

import android.content.Context
import androidx.annotation.RawRes
import app.dive.util.CommonUtils
import app.support.SharedHelpers
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.JsonArray

internal lateinit var mainlandPolygon: ArrayList<LatLng>
internal lateinit var mainlandBounds: LatLngBounds

internal lateinit var simpleChinaPolygon: ArrayList<LatLng>
internal lateinit var simpleChinaBounds: LatLngBounds

internal lateinit var COMPLEX_CHINA_POLYGON: ArrayList<LatLng>
internal lateinit var COMPLEX_CHINA_LATLNG_BOUNDS: LatLngBounds

/**
 * Throws if points is empty, because LatLngBounds needs at least one included point.
 */
internal fun boundsOf(points: List<LatLng>): LatLngBounds =
    LatLngBounds.builder().apply { for (p in points) include(p) }.build()

// Reads a JSON array of {"lat": .., "lng": ..} objects from a raw resource.
internal fun loadPolygon(@RawRes res: Int, context: Context): ArrayList<LatLng> {
    val result = ArrayList<LatLng>()
    context.resources.openRawResource(res)
        .bufferedReader()
        .use { reader -> reader.readText() }
        .let { SharedHelpers.parseJsonString(it) as JsonArray }
        .forEach { entry ->
            val coordinate = entry.asJsonObject
            // A missing key or non-numeric value throws, so one bad entry fails the whole load.
            val longitude = coordinate["lng"].asDouble
            val latitude = coordinate["lat"].asDouble
            val vertex = LatLng(latitude, longitude)
            result.add(vertex)
        }
    return result
}

fun isInChina(point: LatLng): Boolean {
    if (COMPLEX_CHINA_LATLNG_BOUNDS.contains(point)) {
        if (containsPoint(COMPLEX_CHINA_POLYGON, point)) return true
    }
    return false
}

// Ray casting: counts how many polygon edges a ray from the point crosses.
fun containsPoint(polygon: List<LatLng>, point: LatLng): Boolean {
    var inside = false
    // previous starts at the last vertex so the closing edge is tested; an empty polygon skips the
    // loop and yields false.
    var previous = polygon.lastIndex
    for (current in polygon.indices) {
        val a = polygon[current]
        val b = polygon[previous]
        // Only edges that straddle the point's latitude can cross the ray, which also keeps the
        // divisor nonzero. Example with (lat,lng) square (0,0),(0,10),(10,10),(10,0) and point
        // (5,5): the edge from (10,10) to (0,10) crosses at longitude 10, 5 < 10 flips inside to
        // true, and the edge crossing at longitude 0 doesn't count, so the result is true.
        if ((a.latitude > point.latitude) != (b.latitude > point.latitude)) {
            val intersection =
                (point.latitude - a.latitude) * (b.longitude - a.longitude) / (b.latitude - a.latitude) + a.longitude
            if (point.longitude < intersection) inside = !inside
        }
        previous = current
    }
    return inside
}
