/*
 * Fetches the location on Dispatchers.Default and, if it is not null, moves the map camera there
 * with animation at the default zoom of 12.
 */
package app.dive.lambdas

import app.dive.util.toLocation
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LastLocationUpdater(private val mapView: BaseMapView) {
    suspend fun update() {
        val latLng = withContext(Dispatchers.Default) {
            SuspendTick().run()
        }
        if (latLng != null) {
            val location = Location.toLocation(latLng)
            mapView.setCameraToLocation(location)
        }
    }
}
