/*
 * Wraps a heatmap tile overlay with its adapter; each zoom change sets the overlay's z-index to
 * that zoom.
 */
package app.googlemap

import app.geo.ZoomListener
import app.handler.MultiRoleHandler
import com.google.android.gms.maps.model.TileOverlay

class TileOverlayAdapter(
    val adapter: GoogleMapAdapter,
    opt: MultiRoleHandler?,
    val overlay: TileOverlay?
) : ZoomListener {
    override fun onZoomChanged(zoom: Float) {
        overlay?.zIndex = zoom
    }
}
