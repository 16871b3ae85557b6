/*
 * Fetches the device position on the default dispatcher, ignoring the map event passed in, and
 * moves the map camera there; nothing happens when no position comes back.
 */
package app.dive.lambdas

import app.dive.map.MapEvent
import app.dive.util.toLocation
import com.garmin.android.apps.dive.util.data.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Moves the map camera to the current position, if one is available. */
class observeLocationUpdates(
    private val mapController: BaseMapView,
) : suspend (MapEvent) -> Unit {
    override suspend fun invoke(event: MapEvent) {
        val latLng = withContext(Dispatchers.Default, locationUpdatesCoroutine())
        if (latLng != null) {
            val location = Location.toLocation(latLng)
            mapController.setCameraToLocation(location)
        }
    }
}
