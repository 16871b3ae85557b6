/*
 * Handles Google Maps marker clicks for a MapMarkerManager in one of two modes. Mode 0 looks up
 * the clicked marker's item, selects it when selection is enabled and reports its marker spec.
 * Other modes treat the marker as a cluster and move the camera to fit all of its items. Info
 * window clicks and long clicks are accepted but ignored.
 */
package app.map

import app.dive.util.toMapBounds
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

// mode 0 handles plain marker clicks, any other mode handles cluster clicks
class MapMarkerClickListener(
    val manager: MapMarkerManager,
    val mode: Int
) : GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnInfoWindowLongClickListener {

    override fun onInfoWindowClick(marker: Marker) {
        // Info window clicks are not handled.
    }

    override fun onInfoWindowLongClick(marker: Marker) {
        // Info window long clicks are not handled.
    }

    /**
     * Returning true consumes the click, so the map skips its default centering and info window.
     * False, returned when the needed wrapper is missing, lets the default run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return when (mode) {
            0 -> markerManagerMarkerClicked(marker)
            else -> clusterManagerMarkerClicked(marker)
        }
    }

    private fun clusterManagerMarkerClicked(marker: Marker): Boolean {
        val wrapper = manager.clusterManagerWrapper
        if (wrapper == null) return false
        // The marker must be in clusterCollection, or the !! throws.
        val cluster = manager.clusterCollection.itemsByMarker[marker]!!
        val builder = LatLngBounds.Builder()
        val clusterItems = cluster.items
        for (clusterItem in clusterItems) {
            builder.include(clusterItem.position)
        }
        val latLngBounds = builder.build()
        val mapWrapper = wrapper.view
        // The camera-move listener is notified before the camera moves.
        mapWrapper.userWillTriggerCameraMoveListener?.invoke()
        mapWrapper.moveCameraToBounds(MapBounds.toMapBounds(latLngBounds), 85f)
        return true
    }

    private fun markerManagerMarkerClicked(marker: Marker): Boolean {
        val wrapper = manager.markerManagerWrapper
        if (wrapper == null) return false
        val item = manager.markerCollection.itemsByMarker[marker]
        val mapWrapper = wrapper.view
        // With selection disabled, the click is still consumed, but nothing is selected or
        // reported.
        if (mapWrapper.options.selectionEnabled) {
            // The item is reselected only when it differs by equals, but userDidSelectMarker fires
            // even on a repeat click.
            if (!item!!.equals(mapWrapper.selectedItem)) {
                mapWrapper.setSelectedItem(item)
            }
            mapWrapper.userDidSelectMarker?.invoke(item.markerSpec)
        }
        return true
    }
}
