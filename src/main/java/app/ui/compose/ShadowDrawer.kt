/*
 * Draws a shadow that follows a Compose shape: a drop shadow behind the content, or an inner
 * shadow when clipContent is set. On each draw it builds a paint with optional blur, sizes the
 * shape outline by the spread, and draws it offset on the native canvas between a save and a
 * restore. In clipped mode the canvas is clipped to the shape, and the outline goes into a layer
 * whose alpha is inverted, so the color shows where the shape does not cover.
 */
package app.ui.compose

import android.graphics.BlurMaskFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset

class ShadowDrawer(
    private val clipContent: Boolean,
    private val color: Color,
    private val blurRadius: Dp,
    private val spread: Dp,
    private val shape: Shape,
    private val offset: DpOffset
) : Function1<CacheDrawScope, DrawResult> {

    /**
     * The lambda runs on every draw pass, so the paint and outlines are rebuilt each time.
     */
    override fun invoke(scope: CacheDrawScope): DrawResult = scope.onDrawWithContent {
        // In clipped mode the content is drawn first and the shadow is drawn inside its outline,
        // on a layer whose alpha is inverted.
        if (clipContent) drawContent()

        drawIntoCanvas { canvas ->
            // Paint with the given color, blurred by blurRadius when it is finite and non-zero.
            val paint = Paint()
            paint.asFrameworkPaint()
                .apply {
                    // With a zero or non-finite radius no mask filter is set, so the shadow edge
                    // stays sharp.
                    if (blurRadius.value.isFinite() && blurRadius.value != 0f) {
                        maskFilter = BlurMaskFilter(
                            blurRadius.toPx(),
                            BlurMaskFilter.Blur.NORMAL
                        )
                    }
                    this.color = this@ShadowDrawer.color.toArgb()

                }

            // The sign shrinks the outline when clipped and grows it otherwise, so a 4px spread
            // gives -4 clipped and 4 unclipped.
            val spreadPx = (if (clipContent) -1f else 1f) * spread.toPx()
            // True only when there is no spread, in which case the unchanged size is used.
            val canSpread = spreadPx == 0f
            val size = size
            val layoutDirection = layoutDirection
            val density = Density(density, fontScale)

            // Outline of the shape for the drawing size, grown or shrunk by the spread.
            val outline =
                shape.createOutline(
                    if (canSpread) {
                        size
                    } else {
                        // Need to spread larger or smaller shadow based on spread
                        size.copy(
                            width = size.width + 2 * spreadPx,
                            height = size.height + 2 * spreadPx
                        )
                    },
                    layoutDirection,
                    density
                )

            val canvasProps = canvas.nativeCanvas
            val saveCount = canvasProps.save()
            if (clipContent) {
                // Either branch yields the shape at the unspread size, so the inner shadow never
                // extends past the content's outline.
                val clipOutline =
                    if (!canSpread)
                        shape.createOutline(size, layoutDirection, density)
                    else outline
                when (clipOutline) {
                    is Outline.Generic -> {
                        canvas.clipPath(clipOutline.path, ClipOp.Intersect)
                    }

                    is Outline.Rectangle -> {
                        canvas.clipRect(clipOutline.rect, ClipOp.Intersect)
                    }

                    is Outline.Rounded -> {
                        val roundedSquare = Path()
                        roundedSquare.addRoundRect(clipOutline.roundRect)
                        canvas.clipPath(roundedSquare, ClipOp.Intersect)
                    }
                }

                val canvasBounds = clipOutline.bounds
                canvasProps.saveLayer(
                    canvasBounds.left,
                    canvasBounds.top,
                    canvasBounds.right,
                    canvasBounds.bottom,
                    android.graphics.Paint().apply {
                        // The alpha row maps alpha A to shadow alpha minus A. With a color alpha
                        // of 0.5 the constant is 127.5, so a covered pixel at 127.5 becomes 0 and
                        // an uncovered one becomes 127.5.
                        colorFilter = ColorMatrixColorFilter(
                            ColorMatrix(
                                floatArrayOf(
                                    1f, 0f, 0f, 0f, 0f,
                                    0f, 1f, 0f, 0f, 0f,
                                    0f, 0f, 1f, 0f, 0f,
                                    0f, 0f, 0f, -1f, this@ShadowDrawer.color.alpha * 255f
                                )
                            )
                        )
                    }
                )
            }
            // Subtracting spreadPx centers the resized outline: a 100px box with a 4px spread is
            // drawn from -4 to 104, and in clipped mode from 4 to 96.
            canvas.translate(offset.x.toPx() - spreadPx, offset.y.toPx() - spreadPx)
            canvas.drawOutline(outline, paint)
            // Restoring to the first save undoes the clip and translation and composites the layer
            // through its filter.
            canvasProps.restoreToCount(saveCount)

            // Unclipped content is drawn last so that it sits on top of the shadow.
            if (!clipContent) {
                drawContent()
            }
        }
    }
}
