package app.bounds

import app.googlemap.GoogleMapAdapter
import app.googlemap.toLatLngBounds2
import com.garmin.android.library.mapsdkadapter.GeoBounds
import com.google.android.gms.maps.CameraUpdateFactory

/**
 * Animates the map so that [bounds] fill the view, keeping [paddingPx] pixels free at each edge,
 * with the map's default animation time.
 */
class AnimateToBoundsAction(
    private val bounds: GeoBounds,
    private val paddingPx: Int,
    private val adapter: GoogleMapAdapter
) : () -> Unit {
    override fun invoke() {
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            bounds.toLatLngBounds2(adapter.convertCoordinates), paddingPx
        )
        adapter.animateCamera2(cameraUpdate, 0)
    }
}
