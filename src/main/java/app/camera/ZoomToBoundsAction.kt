package app.camera

import app.googlemap.GoogleMapAdapter
import app.googlemap.toLatLngBounds2
import com.garmin.android.library.mapsdkadapter.GeoBounds
import com.google.android.gms.maps.CameraUpdateFactory

/**
 * Frames [bounds] with [paddingPx] pixels free at each edge. A negative [durationMillis] moves the
 * camera at once; otherwise it is animated (0 = the map's default time).
 */
class ZoomToBoundsAction(
    private val bounds: GeoBounds,
    private val paddingPx: Int,
    private val durationMillis: Int,
    private val adapter: GoogleMapAdapter
) : () -> Unit {
    override fun invoke() {
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            bounds.toLatLngBounds2(adapter.convertCoordinates), paddingPx
        )
        if (durationMillis < 0) {
            adapter.moveCamera2(cameraUpdate)
        } else {
            adapter.animateCamera2(cameraUpdate, durationMillis)
        }
    }
}
