package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Holds the arrow-up vector of the reorder rows once app.chips.reorderArrowIcon has built it.
 */
object ArrowUpIcon {
    var cachedVector: ImageVector? = null
}
