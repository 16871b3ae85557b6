package app.dive.lambdas

import app.dive.util.toMapBounds
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

/**
 * Taps on the map's clusters and single markers. A cluster tap zooms the camera to fit the
 * cluster's items; a marker tap selects the marker when marker interaction is enabled. Both taps
 * are consumed, so the map's default marker behaviour does not run.
 */
class ClusterTapHandler(private val map: GoogleMapAdapter) :
    ClusterManager.OnClusterClickListener<MarkerItem>,
    ClusterManager.OnClusterItemClickListener<MarkerItem> {

    override fun onClusterClick(cluster: Cluster<MarkerItem>): Boolean {
        val builder = LatLngBounds.Builder()
        for (item in cluster.items) {
            builder.include(item.position)
        }
        // Notified before the camera moves, so the move can be seen as user-triggered.
        map.userWillTriggerCameraMoveListener?.invoke()
        map.moveCameraToBounds(MapBounds.toMapBounds(builder.build()), 85f)
        return true
    }

    override fun onClusterItemClick(item: MarkerItem): Boolean {
        if (map.options.markerInteractionEnabled) {
            // Choosing the selected item again leaves the selection as it is, but the host is
            // still told.
            map.setSelectedItem(item)
            map.userDidSelectMarker?.invoke(item.markerSpec)
        }
        return true
    }
}
