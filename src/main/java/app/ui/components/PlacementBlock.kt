package app.ui.components

import androidx.compose.ui.layout.Placeable

/**
 * Places the items in a single row, starting at [offset] and moving leftwards,
 * with an 8 px gap between neighbours.
 */
class PlacementBlock(
    val offset: Int,
    val placeables: ArrayList<Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    /**
     * Items are placed right to left, each one's right edge at x; for example, offset 300 and
     * width 100 places the item at 200.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        var x = offset
        placeables.reversed().forEach { placeable ->
            val y = 8
            with(scope) {
                placeable.placeRelative(
                    x - placeable.width,
                    0
                )
            }
            // Moves x past this item and the 8 px gap, so 300 minus 100 minus 8 leaves the next
            // right edge at 192.
            x = x - placeable.width - y
        }
    }
}
