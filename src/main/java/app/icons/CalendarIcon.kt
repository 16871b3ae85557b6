/*
 * Lazily builds a 24 by 24 calendar ImageVector on the first read of CalendarIcon and stores it in
 * a private field, so the paths are assembled once and the same instance is returned afterwards.
 * One even-odd path draws a frame with a solid header band, and ten separate 2 by 2 squares draw
 * the day cells inside its opening, on a 3-unit pitch in rows of three, four and three.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object CalendarIcon {
    /**
     * Null until the getter first runs, then holds the built vector and is never cleared.
     */
    private var CachedVector: ImageVector? = null

    val CalendarIcon: ImageVector get() {
        // A cached vector returns at once and skips the builder.
        CachedVector?.also { return it }
        ImageVector.Builder(
            name = "Calendar",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            // Top row of cells, y 9.5 to 11.5: this one spans x 15.5 to 17.5, and the next two sit
            // at x 12.5 and 9.5.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(15.5f, 9.5f)
                horizontalLineTo(17.5f)
                verticalLineTo(11.5f)
                horizontalLineTo(15.5f)
                verticalLineTo(9.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(14.5f, 9.5f)
                horizontalLineTo(12.5f)
                verticalLineTo(11.5f)
                horizontalLineTo(14.5f)
                verticalLineTo(9.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(9.5f, 9.5f)
                horizontalLineTo(11.5f)
                verticalLineTo(11.5f)
                horizontalLineTo(9.5f)
                verticalLineTo(9.5f)
                close()
            }
            // Even-odd fill turns the inner subpath into a hole, so the square from 3 to 21 is
            // filled only outside it, leaving a 2-unit border on the sides and bottom and a header
            // band from y 3 down to about 8.
            path(fill = SolidColor(Color(0xFF000000)), pathFillType = PathFillType.EvenOdd) {
                moveTo(3f, 21f)
                horizontalLineTo(21f)
                verticalLineTo(3f)
                horizontalLineTo(3f)
                verticalLineTo(21f)
                close()
                // Inner opening runs from x 5 to 19 and from y about 8 to 19, and its top edge
                // goes from (19, 8) to (5, 7.9607).
                moveTo(5f, 19f)
                horizontalLineTo(19f)
                verticalLineTo(8f)
                lineTo(5f, 7.9607f)
                verticalLineTo(19f)
                close()
            }
            // Middle row, y 12.5 to 14.5, has four cells, starting at x 15.5, 12.5, 9.5 and 6.5.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(15.5f, 12.5f)
                horizontalLineTo(17.5f)
                verticalLineTo(14.5f)
                horizontalLineTo(15.5f)
                verticalLineTo(12.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(14.5f, 12.5f)
                horizontalLineTo(12.5f)
                verticalLineTo(14.5f)
                horizontalLineTo(14.5f)
                verticalLineTo(12.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(9.5f, 12.5f)
                horizontalLineTo(11.5f)
                verticalLineTo(14.5f)
                horizontalLineTo(9.5f)
                verticalLineTo(12.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(6.5f, 12.5f)
                horizontalLineTo(8.5f)
                verticalLineTo(14.5f)
                horizontalLineTo(6.5f)
                verticalLineTo(12.5f)
                close()
            }
            // Bottom row, y 15.5 to 17.5, has three cells at x 12.5, 9.5 and 6.5, so the 15.5 slot
            // stays empty.
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(14.5f, 15.5f)
                horizontalLineTo(12.5f)
                verticalLineTo(17.5f)
                horizontalLineTo(14.5f)
                verticalLineTo(15.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(9.5f, 15.5f)
                horizontalLineTo(11.5f)
                verticalLineTo(17.5f)
                horizontalLineTo(9.5f)
                verticalLineTo(15.5f)
                close()
            }
            path(fill = SolidColor(Color(0xFF000000))) {
                moveTo(6.5f, 15.5f)
                horizontalLineTo(8.5f)
                verticalLineTo(17.5f)
                horizontalLineTo(6.5f)
                verticalLineTo(15.5f)
                close()
            }
        }.build().also { CachedVector = it }

        // Non-null here because the build step above has just stored its result.
        return CachedVector!!
    }
}
