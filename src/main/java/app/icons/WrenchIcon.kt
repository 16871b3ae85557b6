/*
 * Builds a diagonal handle running into a notched head at the top right on the first read of
 * Wrench, with a hexagonal hole near the lower-left end, and caches it in _wrench.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _wrench: ImageVector? = null

val Wrench: ImageVector get() {
    if (_wrench != null) return _wrench!!
    
    _wrench = ImageVector.Builder(
        name = "Wrench",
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
            // The outline starts at the head base (14.94, 12.677) and runs down the handle to its
            // end between (5.53, 22) and (2, 18.372). It then climbs back to the head.
            moveTo(14.94f, 12.677f)
            lineTo(5.53f, 22f)
            lineTo(3.163f, 22f)
            lineToRelative(-1.157f, -1.14f)
            lineTo(2f, 18.372f)
            lineToRelative(9.182f, -9.047f)
            lineToRelative(-0.195f, -4.031f)
            lineTo(14.33f, 2f)
            // At the notch, the edge cuts in from (17.87, 3.55) to (14.92, 6.457), drops 1.55 and
            // returns through (17.477, 8.975) to (20.427, 6.069), leaving the opening between the
            // jaws.
            horizontalLineToRelative(3.54f)
            verticalLineToRelative(1.55f)
            lineToRelative(-2.95f, 2.907f)
            verticalLineToRelative(1.55f)
            lineToRelative(0.984f, 0.968f)
            horizontalLineToRelative(1.573f)
            lineToRelative(2.95f, -2.906f)
            lineTo(22f, 6.069f)
            verticalLineToRelative(3.488f)
            lineToRelative(-3.343f, 3.294f)
            lineToRelative(-3.717f, -0.174f)
            close()
            // This six-corner outline around (4.5, 19.4) lies inside the handle end, and EvenOdd
            // fill turns it into a hole.
            moveTo(5.513f, 18.437f)
            lineTo(5.875f, 19.77f)
            lineTo(4.885f, 20.746f)
            lineTo(3.533f, 20.388f)
            lineTo(3.171f, 19.056f)
            lineTo(4.161f, 18.081f)
            lineTo(5.513f, 18.438f)
            close()
        }
    }.build()
    return _wrench!!
}
