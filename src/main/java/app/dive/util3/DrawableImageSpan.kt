/*
 * Draws an image span so the drawable's middle sits at the middle of the font's ascent-to-descent
 * box, and reports line metrics sized to the drawable around that same centre.
 */
package app.dive.util3

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** Image span that is vertically centred on the text line. */
class DrawableImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val d = drawable
        canvas.save()
        val fm = paint.fontMetricsInt
        // Example: baseline y=100, ascent -40, descent 10 and drawable height 20 give 100+10-25-10
        // = 75, so the image spans 75 to 95 and is centred on 85.
        val transY = y + fm.descent - (fm.descent - fm.ascent) / 2 - (d.getBounds().bottom - d.getBounds().top) / 2
        canvas.translate(x, transY.toFloat())

        d.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val d = drawable

        val rect = d.getBounds()

        if (fm != null) {
            val fmPaint = paint.fontMetricsInt
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val drHeight: Int = rect.bottom - rect.top
            val centerY: Int = fmPaint.ascent + fontHeight / 2

            // The reported metrics span the drawable height around the text centre.
            fm.ascent = centerY - drHeight / 2
            fm.top = fm.ascent
            fm.bottom = centerY + drHeight / 2
            fm.descent = fm.bottom
        }
        return rect.right
    }
}
