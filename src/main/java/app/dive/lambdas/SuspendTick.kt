/*
 * Suspends to fetch the current location through LocationUtil; the result may be null.
 */
package app.dive.lambdas

import app.dive.util3.LocationUtil
import com.google.android.gms.maps.model.LatLng

class SuspendTick {
    suspend fun run(): LatLng? {
        return LocationUtil.fetchLocation()
    }
}
