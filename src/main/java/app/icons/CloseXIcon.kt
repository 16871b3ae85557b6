/*
 * Builds two crossing diagonal bars, each about 2 units wide, on the first read of CloseX and
 * caches them in _closeX, and later reads return the cached instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _closeX: ImageVector? = null

val CloseX: ImageVector get() {
    if (_closeX != null) return _closeX!!
    
    _closeX = ImageVector.Builder(
        name = "CloseX",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            pathFillType = androidx.compose.ui.graphics.PathFillType.EvenOdd
        ) {
            // This path has no earlier point, so moveToRelative starts from (0, 0): the bar begins
            // at (19.293, 20.707) and runs 16 units up-left to (3.293, 4.707).
            moveToRelative(19.293f, 20.707f)
            lineToRelative(-16f, -16f)
            lineToRelative(1.414f, -1.414f)
            lineToRelative(16f, 16f)
            lineToRelative(-1.414f, 1.414f)
            close()
        }
        // This bar is kept as a separate path and filled on its own, so the square where the bars
        // cross stays solid; in one EvenOdd path with the first bar, that square would be covered
        // twice and left empty.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            pathFillType = androidx.compose.ui.graphics.PathFillType.EvenOdd
        ) {
            moveToRelative(4.707f, 20.707f)
            lineToRelative(16f, -16f)
            lineToRelative(-1.414f, -1.414f)
            lineToRelative(-16f, 16f)
            lineToRelative(1.414f, 1.414f)
            close()
        }
    }.build()
    return _closeX!!
}
