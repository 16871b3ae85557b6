/*
 * Stores a newly measured layout size into `sizeState`, then recomputes the map's bottom padding
 * from both size states. Kind 0 passes `sizeState` ahead of `otherSizeState`, and other kinds pass
 * them in swapped order, so one class can serve both measured layouts. Each layout writes its own
 * state, and the argument order keeps both calls seeing the two states in the same positions.
 */
package app.dive.lambdas

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class SizeChangedCallback(
    val context: Context,
    val sizeState: MutableState<IntSize>,
    val mapView: MapDisplay?,
    val layoutKey: Int,
    val otherSizeState: MutableState<IntSize>,
    val kind: Int
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        when (kind) {
            0 -> {
                val size = coordinates.size
                sizeState.value = size
                updateBottomPadding(mapView, layoutKey, sizeState, otherSizeState, context)
            }
            else -> {
                val size = coordinates.size
                sizeState.value = size
                updateBottomPadding(mapView, layoutKey, otherSizeState, sizeState, context)
            }
        }
    }
}
