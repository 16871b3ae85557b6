/*
 * Builds a vector help icon on first use and draws it as a small padded icon with a localized
 * description and the theme's icon tint. The vector is read from HelpIconCache, and only when that
 * is null is it assembled from a single filled path and stored back there, so later compositions
 * reuse the built ImageVector. The path's coordinates are in a 24 by 24 viewport matching the
 * default size.
 */
package app.explore.report

import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.HelpIconCache
import app.util8.ComposeHelpers
import com.garmin.android.apps.dive.R
import theme.AppTheme

/**
 * The modifier shrinks the 24 dp default vector to 16 dp with 8 dp of horizontal padding, so the
 * path scales down while keeping its proportions.
 */
val HelpIconLambda: @Composable () -> Unit = {
    val modifier = Modifier
        .padding(horizontal = 8.dp, vertical = 0.dp)
        .size(16.dp)
    val icon0 = HelpIconCache.icon
    val icon = icon0 ?: ImageVector.Builder(
        name = "Help",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        val color = SolidColor(Color(0xFF000000))
        val cap = StrokeCap.Companion.Butt
        val join = StrokeJoin.Companion.Miter
        // Even-odd filling makes the inner subpaths cut holes where they overlap the outer circle
        // instead of painting over it, which is why all shapes share one path.
        val fillType = PathFillType.Companion.EvenOdd
        val nodes = ComposeHelpers.pathFrom(12f, 2f)
        // Two half-circle arcs of radius 10, from (12, 2) down 20 units and back up, close into a
        // full circle centred at (12, 12).
        nodes.arcToRelative(10f, 10f, 0f, true, false, 0f, 20f)
        nodes.arcToRelative(10f, 10f, 0f, false, false, 0f, -20f)
        nodes.close()
        // Each later moveTo starts a new closed subpath inside the circle, so the even-odd rule
        // shows it as a cut-out.
        nodes.moveTo(13.111f, 18.111f)
        nodes.lineTo(10.89f, 18.111f)
        nodes.lineTo(10.89f, 15.89f)
        nodes.horizontalLineToRelative(2.222f)
        nodes.verticalLineToRelative(2.222f)
        nodes.close()
        nodes.moveTo(13.667f, 12.556f)
        nodes.arcToRelative(0.833f, 0.833f, 0f, false, false, -0.556f, 0.777f)
        nodes.verticalLineToRelative(0.89f)
        nodes.lineTo(10.89f, 14.223f)
        nodes.lineTo(10.89f, 13.11f)
        nodes.arcTo(1.555f, 1.555f, 0f, false, true, 12f, 11.444f)
        nodes.arcToRelative(1.555f, 1.555f, 0f, false, false, 1.111f, -1.666f)
        nodes.curveToRelative(0f, -0.556f, 0f, -1.111f, -1.111f, -1.111f)
        nodes.reflectiveCurveToRelative(-1.111f, 0f, -1.111f, 1.11f)
        nodes.lineTo(8.667f, 9.777f)
        nodes.arcTo(3.111f, 3.111f, 0f, false, true, 12f, 6.445f)
        nodes.arcToRelative(3.222f, 3.222f, 0f, false, true, 3.333f, 3.334f)
        nodes.arcToRelative(2.778f, 2.778f, 0f, false, true, -1.666f, 2.778f)
        nodes.close()

        // Only the fill is drawn: the stroke brush is null and its width is zero, so the cap, join
        // and miter values have no visible effect.
        addPath(
            pathData = nodes.nodes,
            pathFillType = fillType,
            name = "",
            fill = color,
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = cap,
            strokeLineJoin = join,
            strokeLineMiter = 4f
        )
    }.build().also { HelpIconCache.icon = it }

    val label = stringResource(R.string.report_help)
    Icon(imageVector = icon, contentDescription = label, modifier = modifier, tint = AppTheme.colors.iconTint)
}
