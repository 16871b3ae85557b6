/*
 * Draws a progress indicator: a thin stroked ring plus a filled wedge that starts at the top and
 * sweeps clockwise in proportion to progress. onSizeChanged sets up both paints and the ring and
 * wedge bounds that onDraw relies on. setProgressValue clamps the new value and animates progress
 * toward it with a ValueAnimator whose updates write progress and redraw.
 */
package com.garmin.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

class ProgressCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : AppCompatImageView(context, attrs, defStyle) {

    private var progress: Float = 0.0f

    /** The drawn value; setting it skips the animation of setProgressValue. */
    var currentProgress: Float
        get() = progress
        set(value) {
            progress = value
        }
    private val progressAnimatorLazy = lazy {
        ValueAnimator()
    }
    private val mProgressBarAnimator: ValueAnimator
        get() = progressAnimatorLazy.value
    private val tempRect = Rect()

    private val ringBounds = RectF()
    private val progressBounds = RectF()

    private val color : Int = ContextCompat.getColor(context, R.color.black)
    private val trackPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint : Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokeWidth = 2.0f

    init {
        mProgressBarAnimator.duration = 300
        // Each animation frame overwrites progress, so during an animation the field holds the
        // value currently drawn, not the final target.
        mProgressBarAnimator.addUpdateListener { animation ->
            progress = animation.animatedValue as Float
            invalidate()
        }
    }

    /**
     *  Progress circle arc bounds
     */
    private fun getArcBounds() = RectF(strokeWidth * 2, strokeWidth * 2,
    width - strokeWidth * 2, height - strokeWidth * 2)

    override fun onDraw(canvas: Canvas) {
        canvas.apply {
            save()
            drawArc(ringBounds, 0f, 360f, false, trackPaint)
            // Angles run clockwise from three o'clock, so 270° is twelve o'clock; useCenter true
            // with a FILL paint draws a pie wedge rather than an arc line.
            drawArc(progressBounds, 270f, (360 * progress), true, fillPaint)
            restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // wait for a size change
        if (width == 0 && height == 0) {
            // Setup is skipped only when both dimensions are zero.
            return
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        trackPaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = this@ProgressCircleView.color
            strokeWidth = this@ProgressCircleView.strokeWidth
            strokeCap = Paint.Cap.ROUND
        }

        fillPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = this@ProgressCircleView.color
        }

        // Generate the bounds we'll use for the ring and the progress arc
        ringBounds.set(getArcBounds())
        // Round out to integer boundaries
        ringBounds.roundOut(tempRect)
        // For a 100 × 100 view the box runs from 4 to 96 on each axis, an inset of twice the
        // 2-pixel stroke width.
        progressBounds.set(getArcBounds())
        progressBounds.roundOut(tempRect)
        invalidate()
    }

    fun setProgressValue(newValue: Float) {
        val currentProgress = this.progress
        var progress = newValue
        // Out-of-range values are pinned and progress never moves backward: with a current value
        // of 40, an input of 120 becomes 100 and an input of 30 stays at 40.
        progress = when {
            progress > 100f -> 100f
            progress < 0f -> 0f
            progress < currentProgress -> currentProgress
            else -> progress
        }
        this.progress = progress

        // Cancelling first lets a call that arrives mid-animation restart from the value drawn at
        // that moment, since currentProgress was read from the field that the listener updates.
        if (mProgressBarAnimator.isRunning) {
            mProgressBarAnimator.cancel()
        }
        // animate from the previous progress to the new one
        mProgressBarAnimator.setFloatValues(currentProgress, this.progress)
        mProgressBarAnimator.start()

        invalidate()
    }

}
