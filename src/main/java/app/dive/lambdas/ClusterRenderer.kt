package app.dive.lambdas

import android.content.Context
import androidx.core.content.ContextCompat
import app.serialization3.GraphQlSupport
import com.garmin.android.apps.dive.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws each item's icon for its current selection state and shows clusters only while
 * clusteringEnabled is set.
 */
class ClusterRenderer(
    val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MarkerItem>,
) : DefaultClusterRenderer<MarkerItem>(context, map, clusterManager) {
    var clusteringEnabled = false

    override fun getColor(size: Int) = ContextCompat.getColor(context, R.color.carousel_dot_active)

    override fun onBeforeClusterItemRendered(item: MarkerItem, marker: MarkerOptions) {
        val bitmap = GraphQlSupport.renderIcon(context, item, item.selected)
        marker.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        val spec = item.markerSpec
        val anchorX = spec.anchorX
        val anchorY = spec.anchorY
        // An explicit anchor from the spec takes priority; otherwise only specs with a non-blank
        // title get a computed anchor.
        if (anchorX != null && anchorY != null) {
            marker.anchor(anchorX, anchorY)
        } else {
            val title = spec.title
            if (title != null && !title.isBlank()) {
                // Anchor at the icon's tip, measured within the taller labelled bitmap
                val ratio = if (item.getTitle().length == 0) 0.84 else 0.86
                // For example, a 100 px icon in a 200 px bitmap with ratio 0.86 gives a vertical
                // anchor of 0.43.
                marker.anchor(0.5f, (item.getIcon().intrinsicHeight * ratio / bitmap.height).toFloat())
            }
        }
        marker.snippet(item.getSnippet())
    }

    /**
     * Groups of two or more items are clustered, and only while clusteringEnabled is true.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<MarkerItem>) =
        clusteringEnabled && cluster.size > 1
}
