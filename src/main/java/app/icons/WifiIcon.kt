/*
 * Builds three arched bands of shrinking width above a small wedge on the first read of Wifi, and
 * caches them in _wifi.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _wifi: ImageVector? = null

val Wifi: ImageVector get() {
    if (_wifi != null) return _wifi!!
    
    _wifi = ImageVector.Builder(
        name = "Wifi",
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
            // In the top band, the upper edge arcs with radius about 12.9 from (12, 5.5) out to
            // (2.5, 9.65). A 1.194 by 1.1 step forms the left end, and a lower edge of radius
            // about 11.3 runs back across to the right end.
            moveTo(12f, 5.5f)
            arcToRelative(12.94f, 12.94f, 0f, false, false, -5.18f, 1.081f)
            arcTo(12.982f, 12.982f, 0f, false, false, 2.5f, 9.65f)
            lineToRelative(1.194f, 1.1f)
            arcTo(11.341f, 11.341f, 0f, false, true, 7.47f, 8.06f)
            arcToRelative(11.29f, 11.29f, 0f, false, true, 9.06f, 0f)
            arcToRelative(11.342f, 11.342f, 0f, false, true, 3.776f, 2.69f)
            lineToRelative(1.194f, -1.1f)
            arcToRelative(12.982f, 12.982f, 0f, false, false, -4.32f, -3.069f)
            arcTo(12.923f, 12.923f, 0f, false, false, 12f, 5.5f)
            close()
            // The middle band spans x 4.987 to 19.013: its lower edge, of radius about 8, is drawn
            // first, then its upper edge, of radius about 9.5, returns to the start.
            moveTo(4.987f, 12f)
            lineToRelative(1.194f, 1.1f)
            arcToRelative(8.01f, 8.01f, 0f, false, true, 2.641f, -1.906f)
            arcTo(7.958f, 7.958f, 0f, false, true, 12f, 10.5f)
            arcToRelative(7.972f, 7.972f, 0f, false, true, 3.178f, 0.694f)
            arcToRelative(8.01f, 8.01f, 0f, false, true, 2.641f, 1.906f)
            lineToRelative(1.194f, -1.1f)
            arcToRelative(9.551f, 9.551f, 0f, false, false, -3.186f, -2.28f)
            arcToRelative(9.507f, 9.507f, 0f, false, false, -7.654f, 0f)
            arcTo(9.55f, 9.55f, 0f, false, false, 4.987f, 12f)
            close()
            // The inner band's lower edge runs from (8.618, 15.4) with radius about 4.6, and its
            // upper edge, of radius 6.239, returns to (7.424, 14.3).
            moveTo(7.424f, 14.3f)
            lineTo(8.618f, 15.4f)
            arcToRelative(4.627f, 4.627f, 0f, false, true, 3.407f, -1.505f)
            arcToRelative(4.606f, 4.606f, 0f, false, true, 3.407f, 1.505f)
            lineToRelative(1.194f, -1.1f)
            arcToRelative(6.239f, 6.239f, 0f, false, false, -9.202f, 0f)
            close()
            // The wedge's sides run from (9.762, 16.5) down to the point (12, 18.5) and up to
            // (14.238, 16.45), capped by two arcs of radius about 3 that meet at (12, 15.483).
            moveTo(9.762f, 16.5f)
            lineTo(12f, 18.5f)
            lineTo(14.238f, 16.45f)
            arcTo(3.084f, 3.084f, 0f, false, false, 12f, 15.483f)
            arcToRelative(3.07f, 3.07f, 0f, false, false, -2.238f, 0.967f)
        }
    }.build()
    return _wifi!!
}
