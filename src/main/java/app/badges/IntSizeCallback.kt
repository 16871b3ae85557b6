/*
 * Stores a measured size into a Compose int state. Kinds 0 and 1 take a layout's height, kind 2
 * takes an IntSize's height, and any other kind keeps the widest width seen so far.
 */
package app.badges

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class IntSizeCallback(val state: MutableIntState, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> state.intValue = (p1 as LayoutCoordinates).size.height
            1 -> state.intValue = (p1 as LayoutCoordinates).size.height
            2 -> state.intValue = (p1 as IntSize).height
            else -> state.intValue = maxOf(state.intValue, (p1 as LayoutCoordinates).size.width)
        }
    }
}
