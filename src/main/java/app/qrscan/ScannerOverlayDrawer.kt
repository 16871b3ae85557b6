/*
 * Draws a QR scan window: a rounded square 60% of the canvas width, centred horizontally and
 * touching the top edge. The square gets a thin white outline, and everything outside it is
 * darkened with 60% black. The outline is drawn before the dimming, and the window shape is cut
 * out of the dimmed area.
 */
package app.qrscan

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

object ScannerOverlayDrawer : (DrawScope) -> Unit {
    override fun invoke(overlayScope: DrawScope) = overlayScope.run {
        // For a 1000 px wide canvas the window is 600 px square and starts at x = 200.
        val overlayWidth = size.width * 0.60f
        val overlayLeft = center.x - overlayWidth / 2

        val overlayClip = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(Offset(overlayLeft, 0f), Size(overlayWidth, overlayWidth)),
                    cornerRadius = CornerRadius(16.dp.toPx())
                )
            )
        }

        val strokeWidth = 2.dp.toPx()
        // The outline square is one stroke width smaller and is offset by half a stroke, so the
        // stroke, which is centred on the path, stays inside the window's edges.
        val innerSize = overlayWidth - strokeWidth
        val innerClip = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(
                        offset = Offset(
                            x = center.x - innerSize / 2,
                            y = strokeWidth / 2
                        ),
                        size = Size(innerSize, innerSize)
                    ),
                    cornerRadius = CornerRadius(16.dp.toPx())
                )
            )
        }
        drawPath(
            path = innerClip,
            color = Color.White,
            style = Stroke(width = 2.dp.toPx())
        )

        // Dim everything outside the scan window
        with(this@run.drawContext) {
            val boundaries = size
            // The canvas is saved, then restored in finally, so the difference clip does not
            // affect later drawing, even if drawRect throws.
            canvas.save()
            try {
                // Difference removes the window from the drawable area, so the full-size rectangle
                // darkens only the area outside the window.
                transform.clipPath(overlayClip, ClipOp.Difference)
                drawRect(SolidColor(Color.Black.copy(alpha = 0.60f)))
            } finally {
                canvas.restore()
                // The size captured before the clip is written back to the draw context after the
                // restore.
                size = boundaries
            }
        }
    }
}
