package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the search icon once it has been built, so it is built only once. */
object SearchIconCache {
    var icon: ImageVector? = null
}
