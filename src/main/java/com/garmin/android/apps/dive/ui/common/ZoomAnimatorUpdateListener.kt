package com.garmin.android.apps.dive.ui.common

import android.animation.ValueAnimator
import kotlin.math.max
import kotlin.math.min

/**
 * Drives an animated zoom toward a focus point, keeping that point fixed on screen while the scale
 * moves from startScale to endScale.
 */
class ZoomAnimatorUpdateListener(
    private val startScale: Float,
    private val endScale: Float,
    private val animator: ValueAnimator,
    private val focusX: Float,
    private val view: ZoomableView,
    private val focusY: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Linear interpolation, so start 1, end 2 and fraction 0.5 give 1.5.
        val thisScale = startScale + (endScale - startScale) * animator.animatedFraction

        // This must be computed before mScale is overwritten. For example, focusX 300 going from
        // scale 1.5 to 2 gives 150 − 200 = −50, so the translation grows by 50.
        val dFocusX1 = focusX / thisScale - focusX / view.mScale
        val dFocusY1 = focusY / thisScale - focusY / view.mScale

        // The applied scale is clamped to the range mMinScale to mMaxScale.
        view.mScale = min(view.mMaxScale, max(thisScale, view.mMinScale))
        view.onZoomChanged?.invoke()

        // Shift the translation so the focus point keeps its position on screen
        view.setTranslation(view.mTranslateX - dFocusX1, view.mTranslateY - dFocusY1)
        view.invalidate()
    }
}
