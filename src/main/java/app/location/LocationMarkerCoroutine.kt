/*
 * Places the entry or exit map marker at the current coordinates, reusing the activity's stored
 * marker, then applies the map's initial camera.
 */
package app.location

import androidx.compose.runtime.MutableState

import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity
import com.garmin.android.apps.dive.util.data.Coordinates

import kotlinx.coroutines.CoroutineScope

class LocationMarkerCoroutine(
    private val state: MutableState<Coordinates?>,
    private val activity: LocationPointActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Missing or unconvertible coordinates skip everything, including the camera step.
        val coords = state.value ?: return
        val location = coords.toLocation() ?: return
        val isEntry = activity.viewModel.isEntryMode
        val isMapReady = activity.mapView?.mIsReady?.value == true
        if (isMapReady) {
            // Created once per mode and stored on the activity; later calls reuse it.
            val marker = if (isEntry) {
                activity.entryMarker
                    ?: activity.createMarker(isEntry, location).also { activity.entryMarker = it }
            } else {
                activity.exitMarker
                    ?: activity.createMarker(isEntry, location).also { activity.exitMarker = it }
            }
            marker?.let { activity.mapView?.addMarkerSpec(it, location) }
        }
        // Runs even when the map is not ready yet.
        activity.mapView?.applyInitialCamera()
    }
}
