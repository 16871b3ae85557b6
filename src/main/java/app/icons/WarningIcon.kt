/*
 * Builds a rounded triangle with two rectangular holes on the first read of Warning and caches it
 * in _warning for later reads.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _warning: ImageVector? = null

val Warning: ImageVector get() {
    if (_warning != null) return _warning!!
    
    _warning = ImageVector.Builder(
        name = "Warning",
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
            // In the outer outline, the sides run from (21.861, 19.336) up to the apex near
            // (12.016, 3.112) and down to (2.17, 19.336). Small arcs round the apex and both
            // bottom corners, and the base is 17.91 wide at y 20.887.
            moveTo(21.861f, 19.336f)
            lineTo(12.906f, 3.652f)
            arcToRelative(0.999f, 0.999f, 0f, false, false, -0.89f, -0.54f)
            arcToRelative(1.004f, 1.004f, 0f, false, false, -0.89f, 0.54f)
            lineTo(2.17f, 19.336f)
            arcToRelative(0.995f, 0.995f, 0f, false, false, 0.89f, 1.551f)
            horizontalLineToRelative(17.91f)
            lineToRelative(0.501f, -0.11f)
            arcToRelative(1.001f, 1.001f, 0f, false, false, 0.52f, -1.009f)
            arcToRelative(0.995f, 0.995f, 0f, false, false, -0.13f, -0.377f)
            verticalLineToRelative(-0.055f)
            close()
            // The lower rectangle spans y 16.454 to 18.671 and the taller one above it spans y
            // 9.25 to 14.791. Both share the x range 10.903 to 13.128 and become holes under
            // EvenOdd fill.
            moveTo(13.128f, 18.671f)
            horizontalLineToRelative(-2.225f)
            verticalLineToRelative(-2.217f)
            horizontalLineToRelative(2.225f)
            verticalLineToRelative(2.217f)
            close()
            moveTo(13.128f, 14.791f)
            horizontalLineToRelative(-2.225f)
            lineTo(10.903f, 9.25f)
            horizontalLineToRelative(2.225f)
            verticalLineToRelative(5.542f)
            close()
        }
    }.build()
    return _warning!!
}
