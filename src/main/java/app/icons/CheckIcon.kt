/*
 * Builds this 24 by 24 polygon on the first read of Check, keeps it in _check and returns that
 * same instance on every later read.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _check: ImageVector? = null

val Check: ImageVector get() {
    if (_check != null) return _check!!
    
    // autoMirror is false, so this shape is not flipped in right-to-left layouts.
    _check = ImageVector.Builder(
        name = "Check",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    ).apply {
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            pathFillType = androidx.compose.ui.graphics.PathFillType.EvenOdd
        ) {
            // The outer edge runs from (22.04, 7.08) to (9.02, 19.56) to (1.99, 13.11), and the
            // next points trace the inner edge back about two units inside.
            moveTo(22.0378f, 7.0839f)
            lineTo(9.0227f, 19.5567f)
            lineTo(1.9863f, 13.1067f)
            lineTo(4.0135f, 10.8952f)
            lineTo(8.9771f, 15.4452f)
            lineTo(19.9621f, 4.918f)
            lineTo(22.0378f, 7.0839f)
            close()
        }
    }.build()
    return _check!!
}
