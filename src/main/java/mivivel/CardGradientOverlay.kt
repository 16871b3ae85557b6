/*
 * Draws the card's content between two gradient passes. A faint white radial glow goes down first,
 * centred horizontally near the top. The content is drawn over it. A vertical DstIn mask then
 * fades the glow and content from the given color's alpha to transparent by radius dp.
 */
package mivivel

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * Draw a custom gradient on the card.
 */
class CardGradientOverlay(
    private val radius: Float,
    private val color: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        with(scope) {
            val gradientColorsOverlay = arrayOf(color, Color.Transparent).toList()
            val gradientColors = listOf(
                Color.White.copy(alpha = .1f),
                Color.White.copy(alpha = .05f),
                Color.Transparent,
            )
            val cornerRadiusPx = radius
            drawRect(
                brush = Brush.radialGradient(
                    colors = gradientColors,
                    center = Offset(x = size.width / 2F, y = (cornerRadiusPx / 2F).dp.toPx()),
                    radius = 300f
                )
            )

            // The glow is drawn before the content, so the content covers it, and the DstIn mask
            // below then applies to both.
            drawContent()

            // DstIn keeps what is already drawn only where this gradient is opaque. Past endY the
            // gradient stays transparent, so everything below radius dp is hidden.
            drawRect(
                brush = Brush.verticalGradient(
                    colors = gradientColorsOverlay,
                    endY = cornerRadiusPx.dp.toPx()
                ),
                blendMode = BlendMode.DstIn
            )
        }
    }
}
