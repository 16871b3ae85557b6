package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds the arrow-down vector of the reorder rows once app.chips.reorderArrowIcon has built it.
 */
object ArrowDownIcon {
    var cachedVector: ImageVector? = null
}
