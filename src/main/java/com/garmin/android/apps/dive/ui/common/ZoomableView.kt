/*
 * A View that keeps a zoom scale and a translation, and leaves the min/max scale and the
 * `setTranslation` behavior to subclasses. Its scale detector uses `ZoomScaleListener` in mode 0,
 * which multiplies `mScale` within the min/max bounds, shifts the translation around the focus
 * point, and then calls `onZoomChanged`. `animateZoom` runs a 200 ms fraction from 0 to 1 and
 * hands each step to `ZoomAnimatorUpdateListener`.
 */
package com.garmin.android.apps.dive.ui.common

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

abstract class ZoomableView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    abstract var mMinScale: Float
    abstract var mMaxScale: Float
    /**
     * For example, a width of 1000 at scale 2 gives 500, and at scale 1 gives 0.
     */
    val mMaxOffsetX: Float
        get() {
            return width - (width / mScale)
        }

    val mMaxOffsetY: Float
        get() {
            return height - (height / mScale)
        }

    var mScale = 1f

    /**
     * Converts a touch location to a location relative to the translated and scaled content.
     */
    fun toContentPoint(x: Float, y: Float): PointF {
        // For example, x = 300 with a translation of 100 at scale 2 gives 400.
        return PointF((x - mTranslateX) * mScale, (y - mTranslateY) * mScale)
    }

    abstract fun setTranslation(x: Float, y: Float)

    companion object {
        @JvmStatic
        fun animateZoom(view: ZoomableView, targetScale: Float, focusX: Float, focusY: Float) {
            val currentScale = view.mScale
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                interpolator = view.interpolator
                addUpdateListener(ZoomAnimatorUpdateListener(currentScale, targetScale, this, focusX, view, focusY))
                start()
            }
        }
    }

    /**
     * Only the double-tap detector is fed in `onTouchEvent`. These two public detectors receive
     * events only if other code passes them on.
     */
    val scaleDetector = ScaleGestureDetector(context, ZoomScaleListener(this, 0))
    val tapDetector = GestureDetector(context, ImageGestureListener(this, 0))
    private val doubleTapDetector = GestureDetector(context, ImageGestureListener(this, 1))

    private var clickListener: OnClickListener? = null
    val interpolator = AccelerateDecelerateInterpolator()

    var onZoomChanged: (() -> Unit)? = null

    var mTranslateX = 0f
    var mTranslateY = 0f

    /**
     * After the double-tap detector, the event goes to the parent's touch delegate if one is set.
     * Returning true keeps this view receiving the rest of the gesture.
     */
    final override fun onTouchEvent(event: MotionEvent): Boolean {
        doubleTapDetector.onTouchEvent(event)
        val view = parent as View
        view.touchDelegate?.onTouchEvent(event)

        return true
    }

    /**
     * The listener is stored in `clickListener` rather than passed to the base class, so
     * `super.performClick` does not call it a second time.
     */
    final override fun performClick(): Boolean {
        clickListener?.onClick(this)
        super.performClick()
        return true
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Storing a null listener still leaves the view clickable.
        if (!isClickable) {
            isClickable = true
        }
        clickListener = l
    }
}
