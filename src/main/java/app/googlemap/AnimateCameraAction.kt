package app.googlemap

import android.util.Log
import com.garmin.android.library.mapsdkadapter.GeoPoint
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory

/**
 * Animates the focus of the map to a point on the map display.
 *
 * @param point the position in geographic coordinates
 * @param zoom the floating point zoom level; values of 0 or less keep the current zoom
 * @param duration the duration of the animation
 */
class AnimateCameraAction(
    private val point: GeoPoint,
    private val zoom: Float,
    private val duration: Int,
    private val adapter: GoogleMapAdapter
) : () -> Unit {
    /**
     * Both branches convert the point the same way, using adapter.convertCoordinates.
     */
    override fun invoke() {
        Log.d(
            "GoogleMapAdapter",
            "animateToPoint: point=[$point]; zoom=$zoom; duration=$duration"
        )
        // For example, zoom 12.5 moves and zooms, while 0.0 only moves. The duration is passed
        // unchanged to animateCamera2.
        val cameraUpdate: CameraUpdate =
            if (zoom > 0.0f) {
                CameraUpdateFactory.newLatLngZoom(
                    point.toLatLngOptional(adapter.convertCoordinates), zoom
                )
            } else {
                CameraUpdateFactory.newLatLng(point.toLatLngOptional(adapter.convertCoordinates))
            }
        adapter.animateCamera2(cameraUpdate, duration)
    }
}
