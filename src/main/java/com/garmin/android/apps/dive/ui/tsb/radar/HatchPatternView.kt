/*
 * Draws a view with a solid background and a hatch of evenly spaced diagonal lines, using one
 * stroke paint set up at construction.
 */
package com.garmin.android.apps.dive.ui.tsb.radar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import app.lifecycle3.dpToPx

class HatchPatternView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    private val paint = Paint()
    /**
     * The gap between neighbouring lines, in pixels converted from 8 dp.
     */
    private val spacing = 8.dpToPx(context)

    init {
        paint.color = ContextCompat.getColor(context, R.color.surface_border)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2.dpToPx(context).toFloat()
        setBackgroundColor(ContextCompat.getColor(context, R.color.surface_positive_subtle))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height

        // Draw diagonal lines from bottom-left to top-right
        var i = 0f
        // Each line runs from (0, i) to (i, 0), so it lies on x + y = i. Going up to width +
        // height reaches the far corner. For example, with width 100 and height 60, i runs up to
        // 160, and parts drawn outside the view are clipped.
        while (i < width + height) {
            canvas.drawLine(0f, i, i, 0f, paint)
            i += spacing
        }
    }
}
