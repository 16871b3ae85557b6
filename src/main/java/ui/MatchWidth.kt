package ui

import androidx.compose.runtime.IntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/**
 * Lays the element out at least as wide as [width] holds (within the incoming constraints). The
 * elements of one column share the state and report their measured width back into it, so all of
 * them end up as wide as the widest and line up.
 */
fun Modifier.matchWidth(width: IntState): Modifier = layout { measurable, constraints ->
    val minWidth = width.intValue.coerceIn(constraints.minWidth, constraints.maxWidth)
    val placeable = measurable.measure(constraints.copy(minWidth = minWidth))
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}
