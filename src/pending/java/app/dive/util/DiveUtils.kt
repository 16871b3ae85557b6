package app.dive.util

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** Shared helpers of the app. */
object DiveUtils {

    /** The distance between two positions, in meters. */
    @JvmStatic
    fun distanceBetween(from: LatLng, to: LatLng): Float {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }
}
