/*
 * Turns a reorder direction into one onMove call with this row's index and that index shifted by
 * the direction's value.
 */
package certifications.filter.compose

import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection

class ReorderMoveHandler(
    val onMove: Function2<Int, Int, Any?>,
    val index: Int
) : Function1<ADAReorderMoveDirection, Unit> {

    override fun invoke(direction: ADAReorderMoveDirection) {
        onMove.invoke(
            Integer.valueOf(index),
            Integer.valueOf(index + direction.value)
        )
    }
}
