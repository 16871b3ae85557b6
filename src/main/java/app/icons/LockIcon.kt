/*
 * Builds a rectangle topped by an arch on the first read of Lock and caches it in _lock. The
 * rectangle spans x 4.259 to 19.742 and y 10.742 to 22.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _lock: ImageVector? = null

val Lock: ImageVector get() {
    if (_lock != null) return _lock!!
    
    _lock = ImageVector.Builder(
        name = "Lock",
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
            // In the outer outline, the arch rises 3.58 above the body top and spans 10.322 with
            // radius 5.161, and the body then runs from x 4.259 to 19.742.
            moveTo(17.161f, 10.742f)
            verticalLineToRelative(-3.58f)
            arcToRelative(5.161f, 5.161f, 0f, false, false, -10.322f, 0f)
            verticalLineToRelative(3.58f)
            horizontalLineToRelative(-2.58f)
            lineTo(4.259f, 22f)
            horizontalLineToRelative(15.483f)
            lineTo(19.742f, 10.742f)
            horizontalLineToRelative(-2.58f)
            close()
            // The inner outline sits about 1.9 units inside the arch, and EvenOdd fill cuts it
            // out. That leaves a band for the arch, with the hole reaching down to the body top at
            // y 10.742.
            moveTo(15.226f, 10.742f)
            lineTo(8.774f, 10.742f)
            verticalLineToRelative(-3.58f)
            arcTo(3.161f, 3.161f, 0f, false, true, 12f, 3.934f)
            arcToRelative(3.162f, 3.162f, 0f, false, true, 3.226f, 3.226f)
            verticalLineToRelative(3.58f)
            close()
        }
    }.build()
    return _lock!!
}
