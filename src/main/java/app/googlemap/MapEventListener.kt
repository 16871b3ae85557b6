package app.googlemap

import android.util.Log
import app.dive.lambdas.GoogleMapAdapter as LambdaMapAdapter
import app.dive.util.toLocation
import com.garmin.android.apps.dive.util.data.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class MapEventListener(private val adapter: GoogleMapAdapter) : GoogleMap.OnMapLoadedCallback,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener,
    GoogleMap.OnMapClickListener {

    /**
     * Called when the google map has finished loading.
     */
    override fun onMapLoaded() {
        // Refreshes the visible region once tiles have loaded, so later bounds reflect the
        // laid-out map.
        adapter.updateVisibleRegion()
    }

    /**
     * Called when the camera is moved.
     */
    override fun onCameraMove() {
    }

    /**
     * Called when the camera movement starts.
     */
    override fun onCameraMoveStarted(reason: Int) {
        // The region is refreshed before it is read for the log line below.
        adapter.updateVisibleRegion()
        val position = adapter.center
        val zoom = adapter.zoom
        val bounds = adapter.getVisibleRegion()
        Log.d(
            "GoogleMapAdapter",
            "onCameraMoveStarted: position=[$position]; zoom=$zoom; bounds=$bounds; reason=$reason"
        )
        // The raw reason is stored, and the listener gets true only for user gestures. API or
        // developer-driven moves give false.
        adapter.lambdaAdapter?.apply {
            cameraMoveReason = reason
            getCameraMoveStartedListener()?.invoke(reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
        }
    }

    /**
     * Called when the user clicks the map.
     */
    override fun onMapClick(latLng: LatLng) {
        // Clicks are ignored while clickCache is null.
        adapter.clickCache?.let { cache ->
            val clickLocation = latLng.toGeoPoint()
            cache.apply {
                // The selection is cleared before the click listener runs, so the listener sees no
                // selected item.
                setSelectedItem(null)
                clickListener?.invoke(Location.toLocation(clickLocation.latLng))
            }
        }
    }
}
