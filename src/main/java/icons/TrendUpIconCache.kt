package icons

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the trend-up icon once it has been built, so it is built only once. */
object TrendUpIconCache {
    var trendUp: ImageVector? = null
}
