/*
 * Completes the adapter's setup once the Google map exists. It stores the map and copies the
 * adapter's stored UI flags onto the map's UiSettings. It then builds one ClusterManager and one
 * ClusterIconRenderer per cluster type and wires the camera listeners once. Finally it marks the
 * adapter ready and notifies the listener, with mapReady set just before readyListener is called
 * so the listener sees the flag already true.
 */
package app.googlemap

import android.content.Context
import android.util.Log
import app.dive.lambdas.MarkerItem
import app.geo.MapViewListener
import com.garmin.android.library.mapsdkadapter.MapOptions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.collections.MarkerManager

class MapReadyHandler(
    private val adapter: GoogleMapAdapter,
    private val mapOptions: MapOptions?,
    private val context: Context?,
    private val readyListener: MapViewListener?
) : OnMapReadyCallback {
    /**
     * Called when the google map is ready to be used.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        adapter.apply {
            this.googleMap = googleMap
            uiSettings3.apply {
                uiSettings = googleMap.uiSettings
                // Most flags come from the adapter's uiSettings3 fields, but zoom controls are
                // always turned off and the compass is always turned on.
                uiSettings?.apply {
                    isZoomControlsEnabled = false
                    isCompassEnabled = true
                    isMyLocationButtonEnabled = myLocationButtonEnabled
                    isScrollGesturesEnabled = scrollGesturesEnabled
                    isZoomGesturesEnabled = zoomGesturesEnabled
                    isTiltGesturesEnabled = tiltGesturesEnabled
                    isRotateGesturesEnabled = rotateGesturesEnabled
                    isIndoorLevelPickerEnabled = indoorLevelPickerEnabled
                    isMapToolbarEnabled = mapToolbarEnabled
                    isScrollGesturesEnabledDuringRotateOrZoom = scrollDuringRotateOrZoomEnabled
                }
            }
            updateVisibleRegion()
            // A single MarkerManager is shared by every ClusterManager, so all cluster types place
            // their markers through the same collection manager on this map.
            val markerCollection = MarkerManager(googleMap)
            LinkedHashSet<Any>()

            // Without options, one cluster type at index 0 is created; with clusterTypeCount 3,
            // indices 0, 1 and 2 are filled in both overlayCache and pointCache.
            val size = mapOptions?.clusterTypeCount ?: 1
            repeat(size) { i ->
                val clusterManager = ClusterManager<MarkerItem>(context, googleMap, markerCollection)
                overlayCache.put(i, clusterManager)
                pointCache.put(i, ClusterIconRenderer(context!!, googleMap, clusterManager, listeners))
                // Each manager gets the renderer stored under its own index, so every cluster type
                // draws with its own ClusterIconRenderer.
                overlayCache[i]?.setRenderer(pointCache[i])
            }
            // The flag stops the camera listeners from being registered again if onMapReady runs
            // more than once on this adapter.
            if (!listenersAttached) {
                googleMap.setOnCameraMoveStartedListener(MapEventListener(this))
                googleMap.setOnCameraMoveListener(MapEventListener(this))
                googleMap.setOnCameraIdleListener(CameraIdleHandler(this))
                listenersAttached = true
            }
            mapReady = true

            Log.d("GoogleMapAdapter", "onMapReady: width=${mapView.width}, height=${mapView.height}")
            readyListener?.onMapReady(this)
        }
    }
}
