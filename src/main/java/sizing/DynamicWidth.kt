package sizing

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/**
 * Lays the element out at least [minWidth] pixels wide and raises [minWidth] to the element's own
 * width when it is wider. Cells that share one state therefore all take the width of the widest,
 * as the cells of a table column do.
 */
fun Modifier.dynamicWidth(minWidth: MutableIntState): Modifier = layout { measurable, constraints ->
    val shared = minWidth.intValue.coerceIn(constraints.minWidth, constraints.maxWidth)
    val placeable = measurable.measure(constraints.copy(minWidth = shared))
    if (placeable.width > minWidth.intValue) {
        minWidth.intValue = placeable.width
    }
    layout(placeable.width, placeable.height) {
        placeable.place(0, 0)
    }
}
