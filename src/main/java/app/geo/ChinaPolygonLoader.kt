/*
 * Reads three polygon resources through loadPolygon and stores each polygon with its bounds from
 * boundsOf in shared properties, which hold those values only after load has run.
 */
package app.geo

import android.content.Context
import com.garmin.android.apps.dive.R
import com.google.android.gms.maps.model.LatLngBounds

class ChinaPolygonLoader(private val context: Context) {
    fun load() {
        mainlandPolygon = loadPolygon(R.raw.mainland_polygon, context)
        mainlandBounds = boundsOf(mainlandPolygon)
        simpleChinaPolygon = loadPolygon(R.raw.simple_china_polygon, context)
        simpleChinaBounds = boundsOf(simpleChinaPolygon)
        COMPLEX_CHINA_POLYGON = loadPolygon(R.raw.complex_china_polygon, context)
        // Each bounds value is built from the polygon assigned on the line before it, so each pair
        // must keep this order.
        COMPLEX_CHINA_LATLNG_BOUNDS = boundsOf(COMPLEX_CHINA_POLYGON)
        // the converted polygon and bounds are computed but not kept
        COMPLEX_CHINA_POLYGON.map { latLng ->
            CoordinateConverter.transformLatLng(latLng)
        }
        LatLngBounds(
            CoordinateConverter.transformLatLng(COMPLEX_CHINA_LATLNG_BOUNDS.southwest),
            CoordinateConverter.transformLatLng(COMPLEX_CHINA_LATLNG_BOUNDS.northeast)
        )
    }
}
