package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the right arrow once it has been built, so it is built only once. */
var cachedArrowRight: ImageVector? = null
