/*
 * Draws a row of two equal-width secondary buttons, each calling a FenveTixActionHandler built
 * from the given adapter and its own number. The first button's enabled state follows the model's
 * enabled flow, which is collected with the lifecycle, so the row recomposes whenever that flow
 * emits. Both button icons are vector images built on first use and then kept in private
 * file-level fields. Later compositions reuse those same ImageVector objects instead of rebuilding
 * them.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.SecondaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import theme.GdsTheme

/**
 * Row with the photo-add and share buttons of a dive log.
 */
class PhotoShareButtonsContent(private val viewModel: PhotoShareButtonsModel, private val listener: FenveTixAdapter) {

    /**
     * Must be called from composition. Beyond what remember holds, it keeps no state of its own
     * and only reads the model and adapter passed to the constructor.
     */
    @Composable
    fun Content() {
        // Reading this delegated value subscribes the composable to the flow. The flow is
        // collected only while the lifecycle is at least STARTED, and each new value triggers
        // recomposition.
        val enabled by viewModel.enabled.collectAsStateWithLifecycle()

        // The two padding calls stack: 16dp goes on every side, then 8dp more at the bottom, so
        // the bottom inset is 24dp. The background comes first, so its colour also fills the
        // padded area.
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.Top,
            modifier = Modifier
                    .background(GdsTheme.colors.background)
                    .padding(16.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 8.dp)
        ) {
            // weight(1f) on both buttons splits the leftover width equally. In a 360dp row, the
            // 32dp of side padding and the 16dp gap leave 312dp, so each button gets 156dp.
            // remember(listener) keeps one handler instance until the adapter changes, so
            // recomposition does not hand the button a new onClick.
            SecondaryButton(
                text = stringResource(R.string.album_activity_title),
                onClick = remember (listener) { FenveTixActionHandler(listener, 6) },
                modifier = Modifier.weight(1f),
                enabled = enabled,
                painter = rememberVectorPainter(PhotoAddIcon),
                style = ButtonStyle.Utility
            )
            // Uses the same handler type as above, told apart only by the second argument, 7
            // instead of 6. No enabled argument is passed here, so this button does not follow
            // viewModel.enabled.
            SecondaryButton(
                text = stringResource(R.string.share),
                onClick = remember (listener) { FenveTixActionHandler(listener, 7) },
                modifier = Modifier.weight(1f),
                painter = rememberVectorPainter(ShareAndroidIcon),
                style = ButtonStyle.Utility
            )
        }
    }
}

/**
 * Built lazily: the first read creates the vector and stores it in photoAddCache, and every later
 * read returns that same instance.
 */
private val PhotoAddIcon: ImageVector
    get() {
        if (photoAddCache != null) {
            return photoAddCache!!
        }

        // The default size is 24dp square over a 24 by 24 viewport, so one path unit is one dp at
        // that size. autoMirror flips the drawing horizontally under a right-to-left layout
        // direction.
        photoAddCache = ImageVector.Builder("PhotoAdd", 24.dp, 24.dp, 24f, 24f, autoMirror = true).apply {
            // Each path call is a separately filled shape, and all three use the same colour
            // constant at full alpha.
            path(fill = SolidColor(Color(4294243572L)), fillAlpha = 1f, strokeAlpha = 1f) {
                // These are absolute commands: verticalLineTo keeps x and changes y, while
                // horizontalLineTo keeps y and changes x. From (23, 3.9954) the pen goes to (20,
                // 4.0032), then (20, 0.9999), then (18, 0.9999). close() joins the last point back
                // to the start.
                moveTo(23f, 3.9954f)
                lineTo(20f, 4.0032f)
                verticalLineTo(0.9999f)
                horizontalLineTo(18f)
                lineTo(18f, 3.9954f)
                lineTo(15f, 4.0032f)
                verticalLineTo(6.0001f)
                lineTo(18f, 5.9924f)
                verticalLineTo(8.988f)
                horizontalLineTo(20f)
                verticalLineTo(5.9924f)
                horizontalLineTo(23f)
                verticalLineTo(3.9954f)
                close()
            }
            // This shape starts and ends at (18, 18.973), so close() adds no visible segment.
            // Among its corners are (5, 18.973), (3, 21) and (20, 21).
            path(fill = SolidColor(Color(4294243572L)), fillAlpha = 1f, strokeAlpha = 1f) {
                moveTo(18f, 18.973f)
                horizontalLineTo(5f)
                verticalLineTo(5.9925f)
                horizontalLineTo(13f)
                verticalLineTo(3.9955f)
                horizontalLineTo(3f)
                verticalLineTo(21f)
                horizontalLineTo(20f)
                verticalLineTo(10.985f)
                horizontalLineTo(18f)
                verticalLineTo(18.973f)
                close()
            }
            // Its diagonal lineTo steps run from (7, 13.4811) to (9.5, 9.9865) and onward. The
            // final verticalLineTo lands back on the starting point before close().
            path(fill = SolidColor(Color(4294243572L)), fillAlpha = 1f, strokeAlpha = 1f) {
                moveTo(7f, 13.4811f)
                lineTo(9.5f, 9.9865f)
                lineTo(12.5f, 13.9805f)
                lineTo(14f, 12.4828f)
                lineTo(16f, 14.9788f)
                verticalLineTo(16.9759f)
                horizontalLineTo(7f)
                verticalLineTo(13.4811f)
                close()
            }
        }.build()
        // The !! cannot fail here, because the builder result was assigned just above.
        return photoAddCache!!
    }

/**
 * Private to this file, so only the PhotoAddIcon getter writes it; null means the icon is not yet
 * built.
 */
private var photoAddCache: ImageVector? = null

/**
 * Serves ShareAndroidIcon the same way photoAddCache serves the photo icon.
 */
private var shareAndroidCache: ImageVector? = null

/**
 * Built lazily and cached in shareAndroidCache, in the same way as PhotoAddIcon.
 */
private val ShareAndroidIcon: ImageVector
    get() {
        if (shareAndroidCache != null) {
            return shareAndroidCache!!
        }

        // Uses the same size, viewport and mirroring as the photo icon. Its fill colour is fixed
        // in the vector itself as opaque black in ARGB.
        shareAndroidCache = ImageVector.Builder("ShareAndroid", 24.dp, 24.dp, 24f, 24f, autoMirror = true).apply {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, strokeAlpha = 1f) {
                moveTo(18f, 22f)
                // arcToRelative takes the radii, rotation, large-arc flag, sweep flag and an
                // offset from the current point, while arcTo takes an absolute end point. From
                // (18, 22) this relative arc ends at (15.875, 21.125), and the next arc ends at
                // (15, 19).
                arcToRelative(2.893f, 2.893f, 0f, false, true, -2.125f, -0.875f)
                arcTo(2.893f, 2.893f, 0f, false, true, 15f, 19f)
                curveToRelative(0f, -0.117f, 0.008f, -0.238f, 0.025f, -0.363f)
                // A reflective curve reuses the mirror of the previous curve's second control
                // point as its first, so only the second control point and the end point are
                // given.
                reflectiveCurveToRelative(0.042f, -0.237f, 0.075f, -0.337f)
                // lineToRelative adds to the current point, so this straight segment moves 7.05 in
                // -x and 4.1 in -y, which is upward because viewport y grows downward.
                lineToRelative(-7.05f, -4.1f)
                curveToRelative(-0.283f, 0.25f, -0.6f, 0.446f, -0.95f, 0.588f)
                curveToRelative(-0.35f, 0.141f, -0.717f, 0.212f, -1.1f, 0.212f)
                arcToRelative(2.893f, 2.893f, 0f, false, true, -2.125f, -0.875f)
                arcTo(2.893f, 2.893f, 0f, false, true, 3f, 12f)
                curveToRelative(0f, -0.833f, 0.292f, -1.542f, 0.875f, -2.125f)
                arcTo(2.893f, 2.893f, 0f, false, true, 6f, 9f)
                curveToRelative(0.383f, 0f, 0.75f, 0.07f, 1.1f, 0.213f)
                curveToRelative(0.35f, 0.141f, 0.667f, 0.337f, 0.95f, 0.587f)
                // This offset and the later lineToRelative differ from the first one only in sign:
                // (7.05, -4.1) and (7.05, 4.1) against (-7.05, -4.1).
                lineToRelative(7.05f, -4.1f)
                arcToRelative(1.843f, 1.843f, 0f, false, true, -0.075f, -0.338f)
                arcTo(2.738f, 2.738f, 0f, false, true, 15f, 5f)
                curveToRelative(0f, -0.833f, 0.292f, -1.542f, 0.875f, -2.125f)
                arcTo(2.893f, 2.893f, 0f, false, true, 18f, 2f)
                curveToRelative(0.833f, 0f, 1.542f, 0.292f, 2.125f, 0.875f)
                reflectiveCurveTo(21f, 4.167f, 21f, 5f)
                reflectiveCurveToRelative(-0.292f, 1.542f, -0.875f, 2.125f)
                arcTo(2.893f, 2.893f, 0f, false, true, 18f, 8f)
                curveToRelative(-0.383f, 0f, -0.75f, -0.07f, -1.1f, -0.213f)
                arcToRelative(3.293f, 3.293f, 0f, false, true, -0.95f, -0.587f)
                // This is the one absolute lineTo among the relative steps, and it places the
                // point at (8.9, 11.3) directly.
                lineTo(8.9f, 11.3f)
                curveToRelative(0.033f, 0.1f, 0.058f, 0.212f, 0.075f, 0.337f)
                arcToRelative(2.742f, 2.742f, 0f, false, true, 0f, 0.726f)
                arcToRelative(1.838f, 1.838f, 0f, false, true, -0.075f, 0.337f)
                lineToRelative(7.05f, 4.1f)
                curveToRelative(0.283f, -0.25f, 0.6f, -0.446f, 0.95f, -0.588f)
                curveToRelative(0.35f, -0.141f, 0.717f, -0.212f, 1.1f, -0.212f)
                curveToRelative(0.833f, 0f, 1.542f, 0.292f, 2.125f, 0.875f)
                reflectiveCurveTo(21f, 18.167f, 21f, 19f)
                reflectiveCurveToRelative(-0.292f, 1.542f, -0.875f, 2.125f)
                arcTo(2.893f, 2.893f, 0f, false, true, 18f, 22f)
                close()
                // After close(), moveTo starts a new subpath inside the same path, so the inner
                // contours that follow share the outer outline's fill.
                moveTo(18f, 6f)
                // Each inner contour is a closed loop of small arcs and curves about one unit from
                // its centre, here around (18, 5).
                arcToRelative(0.97f, 0.97f, 0f, false, false, 0.712f, -0.287f)
                arcTo(0.967f, 0.967f, 0f, false, false, 19f, 5f)
                arcToRelative(0.967f, 0.967f, 0f, false, false, -0.288f, -0.713f)
                arcTo(0.968f, 0.968f, 0f, false, false, 18f, 4f)
                arcToRelative(0.968f, 0.968f, 0f, false, false, -0.712f, 0.287f)
                arcTo(0.967f, 0.967f, 0f, false, false, 17f, 5f)
                curveToRelative(0f, 0.283f, 0.096f, 0.52f, 0.288f, 0.713f)
                arcTo(0.968f, 0.968f, 0f, false, false, 18f, 6f)
                close()
                // This second inner contour runs around (6, 12) and is traced the same way.
                moveTo(6f, 13f)
                curveToRelative(0.283f, 0f, 0.52f, -0.096f, 0.713f, -0.287f)
                arcTo(0.968f, 0.968f, 0f, false, false, 7f, 12f)
                arcToRelative(0.968f, 0.968f, 0f, false, false, -0.287f, -0.713f)
                arcTo(0.967f, 0.967f, 0f, false, false, 6f, 11f)
                arcToRelative(0.967f, 0.967f, 0f, false, false, -0.713f, 0.287f)
                arcTo(0.968f, 0.968f, 0f, false, false, 5f, 12f)
                curveToRelative(0f, 0.283f, 0.096f, 0.52f, 0.287f, 0.713f)
                curveToRelative(0.192f, 0.191f, 0.43f, 0.287f, 0.713f, 0.287f)
                close()
                // This third inner contour runs around (18, 19).
                moveTo(18f, 20f)
                curveToRelative(0.283f, 0f, 0.52f, -0.096f, 0.712f, -0.288f)
                arcTo(0.968f, 0.968f, 0f, false, false, 19f, 19f)
                arcToRelative(0.968f, 0.968f, 0f, false, false, -0.288f, -0.712f)
                arcTo(0.968f, 0.968f, 0f, false, false, 18f, 18f)
                arcToRelative(0.968f, 0.968f, 0f, false, false, -0.712f, 0.288f)
                arcTo(0.968f, 0.968f, 0f, false, false, 17f, 19f)
                curveToRelative(0f, 0.283f, 0.096f, 0.52f, 0.288f, 0.712f)
                arcTo(0.965f, 0.965f, 0f, false, false, 18f, 20f)
                close()
            }
        }.build()
        // The !! holds for the same reason as in PhotoAddIcon: the cache was assigned just above.
        return shareAndroidCache!!
    }
