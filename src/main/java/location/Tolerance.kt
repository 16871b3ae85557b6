package location

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * True when [a] and [b] lie within [precision] meters of each other. A negative precision asks
 * for the same position exactly.
 */
fun isWithinTolerance(a: LatLng, b: LatLng, precision: Float): Boolean {
    if (precision < 0) {
        return a.latitude == b.latitude && a.longitude == b.longitude
    }
    val distance = FloatArray(1)
    Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, distance)
    return distance[0] <= precision
}
