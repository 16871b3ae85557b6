/*
 * Draws cluster markers as bitmaps made from one inflated layout that holds a count label and a
 * background image. The IconGenerator and the two child views are set up once in init and shared
 * by every cluster. Both the new-marker path (onBeforeClusterRendered) and the update path
 * (onClusterUpdated) go through createClusterIcon. That method rewrites the shared views and then
 * snapshots them, so each bitmap shows only the cluster it was made for.
 */
package app.googlemap

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.dive.lambdas.MarkerItem
import app.orientation.SelectorFunction
import com.garmin.android.apps.dive.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class ClusterIconRenderer(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<MarkerItem>?,
    selectorFunction: SelectorFunction?
) : DefaultClusterRenderer<MarkerItem>(context, map, clusterManager) {
    /**
     * The generator owns the inflated view, and countText and iconImage point into that same view,
     * so writing to them changes what makeIcon draws next.
     */
    private val iconGenerator: IconGenerator
    private val countText: TextView
    private val iconImage: ImageView

    init {
        iconGenerator = IconGenerator(context)
        // With the background cleared, the bitmap shows only the inflated layout and not the
        // generator's default frame.
        iconGenerator.setBackground(null)
        val contentView = LayoutInflater.from(context).inflate(R.layout.map_point_cluster, null)
        iconGenerator.setContentView(contentView)
        countText = contentView.findViewById(R.id.text)
        iconImage = contentView.findViewById(R.id.point)
    }

    override fun onBeforeClusterItemRendered(clusterItem: MarkerItem, markerOptions: MarkerOptions) {
        // Rendering of a single cluster item is not supported
        throw ClassCastException()
    }

    override fun onBeforeClusterRendered(cluster: Cluster<MarkerItem>, markerOptions: MarkerOptions) {
        val clusterIcon = createClusterIcon(cluster)
        // The icon is set on the options before the marker exists, so a new cluster marker appears
        // with its final bitmap.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(clusterIcon))
    }

    override fun onClusterItemRendered(clusterItem: MarkerItem, marker: Marker) {
        // Rendering of a single cluster item is not supported
        throw ClassCastException()
    }

    override fun onClusterUpdated(cluster: Cluster<MarkerItem>, marker: Marker) {
        val clusterIcon = createClusterIcon(cluster)
        // An already-shown marker whose cluster changed gets a fresh bitmap built from the current
        // size instead of keeping the old one.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(clusterIcon))
    }


    private fun createClusterIcon(cluster: Cluster<MarkerItem>): Bitmap {
        // Clusters holding a sample item are not supported
        val imageResId = if (cluster.size < 100) {
            if (cluster.items.firstOrNull() != null) {
                throw ClassCastException()
            }
            // The size cutoff is 100: a cluster of 99 gets the small background and a cluster of
            // 100 gets the large one.
            R.drawable.bg_small_point
        } else {
            if (cluster.items.firstOrNull() != null) {
                throw ClassCastException()
            }
            R.drawable.bg_large_point
        }
        iconImage.setImageResource(imageResId)
        // The label is the plain item count, so a cluster of 250 shows "250" over the large
        // background.
        countText.text = cluster.size.toString()


        // makeIcon measures and draws the current content view into a new Bitmap.
        return iconGenerator.makeIcon()
    }
}
