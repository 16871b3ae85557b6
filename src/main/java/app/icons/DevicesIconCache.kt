package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the devices icon once it has been built, so it is built only once. */
object DevicesIconCache {
    var devices: ImageVector? = null
}
