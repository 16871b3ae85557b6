/*
 * Draws a centred, rounded, shadowed legend card holding the map buttons. Two size states start at
 * zero, and both the outer Box and the inner Surface register a SizeChangedCallback over them.
 * updateBottomPadding reads two such states and raises the map's bottom padding only once both
 * widths are non-zero and the space on each side is under the tolerance.
 */
package app.dive.lambdas

import android.content.Context
import androidx.annotation.Dimension
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.lifecycle3.dpToPx
import app.ui.compose.ShadowDrawer
import theme.GdsTheme

@Composable
internal fun HeatmapLegendView(
    @Dimension(unit = Dimension.DP) bottomPadding: Int = 16,
    mapDisplay: MapDisplay?
) {
    // Both sizes start at IntSize.Zero, which updateBottomPadding treats as not yet known.
    val parentSize = remember { mutableStateOf(IntSize.Zero) }
    val thisSize = remember { mutableStateOf(IntSize.Zero) }
    val context = LocalContext.current
    // The two padding calls add up, so the bottom inset is bottomPadding dp on top of the first
    // call's 0dp.
    val legendCentered = Modifier
        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
        .padding(bottom = bottomPadding.dp)
        .fillMaxWidth()

    val onlyUsedToAdjustBottomPadding = legendCentered.onGloballyPositioned(
        remember(mapDisplay, bottomPadding, context) {
            // This is remembered per mapDisplay, bottomPadding and context. The Box passes
            // thisSize before parentSize, with kind 0.
            SizeChangedCallback(context, thisSize, mapDisplay, bottomPadding, parentSize, 0)
        }
    )

    Box(onlyUsedToAdjustBottomPadding, contentAlignment = Alignment.Center) {
        val shape = RoundedCornerShape(16.dp)
        val shadowColor = Color.Black.copy(alpha = .25f)
        val blurRadius = 4.dp
        val shadowShape = RoundedCornerShape(16.dp)
        val shadowOffset = DpOffset(0.dp, 4.dp)
        val spreadRadius = 0.dp
        require(shadowColor != Color.Unspecified) { "color must be specified." }
        require(!blurRadius.value.isNaN()) { "blurRadius must be specified." }
        require(!spreadRadius.value.isNaN()) { "spreadRadius must be specified." }
        require(blurRadius >= 0.dp) { "blurRadius can't be negative." }
        require(shadowOffset != DpOffset.Unspecified) { "offset must be specified." }
        Surface(
            color = GdsTheme.colors.surface,
            shape = shape,
            modifier = Modifier
                .drawWithCache(
                    ShadowDrawer(false, shadowColor, blurRadius, spreadRadius, shadowShape, shadowOffset)
                )
                .clip(shadowShape)
                .onGloballyPositioned(
                    remember(mapDisplay, bottomPadding, context) {
                        // The Surface passes the same two states in swapped order, with kind 1.
                        SizeChangedCallback(context, parentSize, mapDisplay, bottomPadding, thisSize, 1)
                    }
                ),
            content = { MapButtons() }
        )
    }
}

// Lifts the map's bottom padding above the legend when less than 60dp are left on each side of it.
fun updateBottomPadding(
    mapDisplay: MapDisplay?,
    @Dimension(unit = Dimension.DP) bottomPadding: Int,
    parentSize1: MutableState<IntSize>,
    thisSize1: MutableState<IntSize>,
    context: Context
) {
    val tolerance = 60.dpToPx(context)
    val parentSize = parentSize1.value
    val thisSize = thisSize1.value
    // Returns early while either width is zero, so no padding is set until both sizes are known.
    if (parentSize.width.takeIf { it != 0 } == null
        || thisSize.width.takeIf { it != 0 } == null
    ) {
        return
    }

    // Integer halving gives the free space on each side. For example, a 1080px parent and a 1000px
    // legend, with 60dp at 3x density (180px), give 40 < 180. The padding then becomes the legend
    // height plus bottomPadding in px, such as 150 + 48 = 198. mapDisplay must be a BaseMapView
    // here, or the cast throws.
    if ((parentSize.width - thisSize.width) / 2 < tolerance && mapDisplay != null) {
        (mapDisplay as BaseMapView).setBottomPadding(thisSize.height + bottomPadding.dpToPx(context))
    }
}
