/*
 * Measures each child against the parent's maximum size, then either lays them out in a single row
 * through PlacementBlock when their widths plus gaps fit, or stacks them in a column; both
 * branches take the full maximum width so children hug the right edge.
 */
package app.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/**
 * Lays the items out right-aligned in one row with 8 px gaps; when the row does not fit
 * the maximum width, the items are stacked right-aligned in a column instead.
 */
object FlowRowMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        if (measurables.isEmpty()) {
            return layout(0, 0) {
            }
        } else {
            val placeables =
                measurables.map {
                    // Minimum size is reset to zero so each child keeps its natural size.
                    it.measure(constraints = Constraints(minWidth = 0, maxWidth = constraints.maxWidth, minHeight = 0, maxHeight = constraints.maxHeight))
                }
            val spacing = 8
            // Widths 100 and 60 give 100 + 60 + 8 = 168; a single child adds no gap.
            val horizontalTotalWidth = (placeables.sumOf { it.width }) + spacing * (placeables.size - 1)
            val maxHeight = placeables.maxOf { it.height }
            val maxWidth = constraints.maxWidth
            if (horizontalTotalWidth <= maxWidth) {
                return layout(maxWidth, maxHeight) {
                    // PlacementBlock walks leftwards through the reversed list, so the first child
                    // ends up leftmost.
                    PlacementBlock(offset = maxWidth, placeables = ArrayList(placeables)).invoke(this)
                }
            } else {
                // Heights 40 and 40 give 48 + 48 − 8 = 88.
                val verticalTotalHeight = placeables.sumOf { it.height + spacing } - spacing
                return layout(maxWidth, verticalTotalHeight) {
                    var y = 0
                    // Reversing puts the last child on top of the column.
                    placeables.reversed().forEach { placeable ->
                        placeable.placeRelative(
                            x = maxWidth - placeable.width,
                            y = y
                        )
                        y += placeable.height + spacing
                    }
                }
            }
        }
    }
}
