/*
 * Returns a composable lambda that draws an up or down arrow for moving a row in a reorderable
 * list. Each arrow is a single filled path in a 24 by 24 viewport, built the first time it is
 * composed and then stored in cachedVector on ArrowUpIcon or ArrowDownIcon. The lambda also picks
 * a localized content description for the direction, sizes the icon from the theme's iconSize, and
 * chooses the tint. Icon draws the vector with that tint, so the black fill in the path only sets
 * the shape.
 */
package app.chips

import com.garmin.android.apps.dive.R
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.ArrowDownIcon
import app.icons.ArrowUpIcon
import app.ui.font.Theme
import app.ui.font.iconSize
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection

/** Arrow icon for a reorder row, tinted differently when [tinted] is set. */
fun reorderArrowIcon(
    direction: ADAReorderMoveDirection,
    tinted: Boolean
): @Composable () -> Unit = {
    // The arrow vectors are built once and then cached on their icon holders.
    val vector = when (direction) {
        // On a cache miss the vector is built and stored, and later compositions reuse the stored
        // vector.
        ADAReorderMoveDirection.Up -> ArrowUpIcon.cachedVector ?: ImageVector.Builder(
            name = "ArrowUp",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // autoMirror makes the vector flip horizontally in right-to-left layouts.
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Outline traced: from the right wing at (21,12) up to the tip at (12,3), down to
                // the left wing at (3,12), in along the wing to the shaft at x=11, down to y=21,
                // across to x=13, back up and out to the right wing.
                moveTo(21.0f, 12.0f)
                lineTo(12.0001f, 3.0f)
                lineTo(3.0f, 12.0f)
                lineTo(4.4142f, 13.4142f)
                lineTo(11.0f, 6.8285f)
                lineTo(11.0f, 21.0f)
                horizontalLineTo(13.0f)
                lineTo(13.0f, 6.8284f)
                lineTo(19.5858f, 13.4142f)
                lineTo(21.0f, 12.0f)
                close()
            }
        }.build().also { ArrowUpIcon.cachedVector = it }
        ADAReorderMoveDirection.Down -> ArrowDownIcon.cachedVector ?: ImageVector.Builder(
            name = "ArrowDown",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The same outline flipped vertically: tip at (12,21), wings at y=12, shaft from
                // y=3 down to about 17.17.
                moveTo(3.0f, 12.0f)
                lineTo(11.9999f, 21.0f)
                lineTo(21.0f, 12.0f)
                lineTo(19.5858f, 10.5858f)
                lineTo(13.0f, 17.1715f)
                lineTo(13.0f, 3.0f)
                lineTo(11.0f, 3.0f)
                lineTo(11.0f, 17.1716f)
                lineTo(4.4142f, 10.5858f)
                lineTo(3.0f, 12.0f)
                close()
            }
        }.build().also { ArrowDownIcon.cachedVector = it }
    }
    val contentDescription = stringResource(
        when (direction) {
            // Each direction has its own content description for accessibility services.
            ADAReorderMoveDirection.Up -> R.string.reorder_move_up
            ADAReorderMoveDirection.Down -> R.string.reorder_move_down
        }
    )
    val modifier = Modifier.size(Theme.dimens.iconSize)
    val tint = if (tinted) {
        Theme.colors.actionColors.primary
    } else {
        Theme.colors.iconColors.secondary
    }
    Icon(vector, contentDescription, modifier, tint)
}
