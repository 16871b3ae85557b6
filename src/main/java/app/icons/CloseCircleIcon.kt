/*
 * Builds a disc of radius 10 centred at (12, 12) with an X cut out of it on the first read of
 * CloseCircle, and caches it in _closeCircle for every later read.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _closeCircle: ImageVector? = null

val CloseCircle: ImageVector get() {
    if (_closeCircle != null) return _closeCircle!!
    
    _closeCircle = ImageVector.Builder(
        name = "CloseCircle",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = true
    ).apply {
        // EvenOdd fill turns the X subpath into a hole rather than a second filled layer, because
        // it lies wholly inside the circle.
        path(
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            pathFillType = androidx.compose.ui.graphics.PathFillType.EvenOdd
        ) {
            // Four quarter curves run from (22, 12) through (12, 22), (2, 12) and (12, 2) and back
            // to (22, 12), tracing the circle.
            moveTo(22f, 12f)
            curveToRelative(0f, 5.523f, -4.477f, 10f, -10f, 10f)
            reflectiveCurveTo(2f, 17.523f, 2f, 12f)
            reflectiveCurveTo(6.477f, 2f, 12f, 2f)
            reflectiveCurveToRelative(10f, 4.477f, 10f, 10f)
            close()
            // The twelve corners of the X start at the inner corner above the centre, and each
            // 1.414 step across an arm gives an arm about 2 units wide.
            moveTo(12f, 10.586f)
            lineTo(16.293f, 6.293f)
            lineTo(17.707f, 7.707f)
            lineTo(13.414f, 12f)
            lineToRelative(4.293f, 4.293f)
            lineToRelative(-1.414f, 1.414f)
            lineTo(12f, 13.414f)
            lineToRelative(-4.293f, 4.293f)
            lineToRelative(-1.414f, -1.414f)
            lineTo(10.586f, 12f)
            lineTo(6.293f, 7.707f)
            lineToRelative(1.414f, -1.414f)
            lineTo(12f, 10.586f)
            close()
        }
    }.build()
    return _closeCircle!!
}
