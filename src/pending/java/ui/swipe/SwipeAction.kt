/*
 * Wraps one of two deferred actions in a function object, picked by constructor: finishing a swipe
 * (dismiss if the value is nonzero, then clear the swipe view's animation update listener) or
 * centring the map delegate passed to invoke on the stored point at the stored value.
 */
package ui.swipe

import com.garmin.android.library.mapsdkadapter.GeoPoint

import app.geo.MapDelegate

internal class SwipeAction private constructor(
    private val kind: Int,
    private val value: Float,
    private val target: Any
) :
    (Any) -> Unit {

    constructor(value: Float, target: SwipeDismissListener) : this(0, value, target)

    constructor(target: GeoPoint, value: Float) : this(1, value, target)

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                if (value != 0f) {
                    (target as SwipeDismissListener).onDismiss()
                }
                (target as SwipeDismissListener).swipeView.animate()
                    .setUpdateListener(null)
            }
            else -> {
                (p1 as MapDelegate).setCenter(target as GeoPoint, value)
            }
        }
    }
}
