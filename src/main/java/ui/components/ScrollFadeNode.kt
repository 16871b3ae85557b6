/*
 * Draws the content, then overlays horizontal gradients toward fadeColor at the leading and
 * trailing edges. Each fade grows with how far the content can still scroll in that direction, up
 * to fadeLength. scrollState must be set before the first draw, because it is lateinit and is read
 * on every draw.
 */
package ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ScrollFadeNode : Modifier.Node(), DrawModifierNode {
    lateinit var scrollState: ScrollState
    var fadeLength: Dp = 0.dp
    var fadeColor: Color = Color.Transparent

    override fun ContentDrawScope.draw() {
        // Content is drawn first so the gradients paint over it.
        drawContent()

        val fadeLengthPx = fadeLength.toPx()

        // Draw gradient on the leading edge if scrolled past the beginning
        val leadingVisibilityMultiplier = (scrollState.value.toFloat() / fadeLengthPx).coerceAtMost(1f)
        // Example: with fadeLengthPx 24 and a scroll value of 12, the multiplier is 0.5 and the
        // leading fade is 12 px wide; at a value of 0 no fade is drawn.
        val leadingFadeLengthPx = leadingVisibilityMultiplier * fadeLengthPx
        if (leadingFadeLengthPx > 0) {
            val leadingBrush = Brush.horizontalGradient(
                colors = listOf(fadeColor, Color.Transparent),
                startX = 0f,
                endX = leadingFadeLengthPx,
            )
            drawRect(
                brush = leadingBrush,
                size = size.copy(width = leadingFadeLengthPx),
            )
        }

        // Draw gradient on the trailing edge if not scrolled to the end yet
        val trailingVisibilityMultiplier = (
            (scrollState.maxValue - scrollState.value).toFloat() / fadeLengthPx
        ).coerceAtMost(1f)
        val trailingFadeLengthPx = trailingVisibilityMultiplier * fadeLengthPx
        if (trailingFadeLengthPx > 0) {
            val trailingBrush = Brush.horizontalGradient(
                colors = listOf(Color.Transparent, fadeColor),
                startX = size.width - trailingFadeLengthPx,
                endX = size.width,
            )
            // Without a size argument the rect runs from the offset to the bottom-right corner, so
            // it covers exactly the trailing fade strip.
            drawRect(
                brush = trailingBrush,
                topLeft = Offset(size.width - trailingFadeLengthPx, 0f),
            )
        }
    }
}
