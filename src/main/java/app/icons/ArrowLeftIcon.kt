/*
 * Lazily builds a 24 by 24 left-arrow ImageVector on the first read of ArrowLeftIcon and keeps it
 * in a private field, so later reads return that same instance. The arrow is two black even-odd
 * paths, a chevron and a shaft, and autoMirror lets it flip in right-to-left layouts.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object ArrowLeftIcon {
    private var CachedVector: ImageVector? = null

    val ArrowLeftIcon: ImageVector get() {
        CachedVector?.also { return it }
        ImageVector.Builder(
            name = "ArrowLeft",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Chevron outline about 2 units thick, with its tip at (3, 11.707) and its arms ending
            // near (13.121, 4.414) and (11.707, 20.414).
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
                moveToRelative(5.828f, 11.707f)
                lineToRelative(7.293f, -7.293f)
                lineTo(11.707f, 3f)
                lineTo(3f, 11.707f)
                lineToRelative(8.707f, 8.707f)
                lineTo(13.121f, 19f)
                lineToRelative(-7.293f, -7.293f)
                close()
            }
            // Shaft spans x 4.414 to 20.414 between y 10.707 and 12.707.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
                moveTo(20.414f, 12.707f)
                horizontalLineToRelative(-16f)
                verticalLineToRelative(-2f)
                horizontalLineToRelative(16f)
                verticalLineToRelative(2f)
                close()
            }
        }.build().also { CachedVector = it }

        return CachedVector!!
    }
}
