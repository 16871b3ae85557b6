/*
 * A function object that holds camera-move arguments and, when invoked on a map delegate, forwards
 * them to that delegate's animateTo.
 */
package app.map.adapter

import app.geo.MapDelegate
import com.garmin.android.library.mapsdkadapter.GeoPoint

class MoveCameraAction(
    val point: GeoPoint,
    val zoom: Float,
    val animationDuration: Int,
) : (MapDelegate) -> Unit {
    override fun invoke(map: MapDelegate) {
        map.animateTo(point, zoom, animationDuration)
    }
}
