/*
 * Reads skeleton attributes from a view's XML and keeps them, along with a paint and an endless
 * shimmer animation for drawing the placeholder. The constructor reads three styled-attribute
 * groups, then builds the paint and animator. Each animation frame swaps the paint's gradient and
 * invalidates the view. applyAsSkeleton switches the mode. applySkeletonSize then writes either
 * the skeleton size or the saved original size into layout params, so saveOriginalSize must have
 * run first for the original size to be restored.
 */
package skeleton

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.garmin.android.apps.dive.R
import com.garmin.android.libs.skeleton.util.SkeletonShape

import ui.styles.AttrIds
import ui.styles.SkeletonAware

class SkeletonShimmer(view: View, attrs: AttributeSet?) {
    val animator: ValueAnimator
    var asSkeleton: Boolean = false
    var skeletonWidth: Int? = null
    var skeletonHeight: Int? = null
    var originalWidth: Int? = null
    var originalHeight: Int? = null
    internal var shape: SkeletonShape
    var color: Int
    var highlightWidth: Float
    var animated: Boolean
    val paint: Paint

    init {
        view.context.obtainStyledAttributes(attrs, AttrIds.primaryAttrs, 0, 0).run {
            try {
                // Index 0 is the height and index 1 the width; an absent attribute leaves null,
                // which later means the layout params are left untouched.
                skeletonHeight = if (hasValue(0)) {
                    getLayoutDimension(0, "skeletonHeight")
                } else {
                    null
                }
                skeletonWidth = if (hasValue(1)) {
                    getLayoutDimension(1, "skeletonWidth")
                } else {
                    null
                }
            } finally {
                // In finally so the TypedArray is recycled even when a dimension read throws.
                recycle()
            }
        }

        // These attributes are read but their values are not used
        view.context.obtainStyledAttributes(attrs, AttrIds.secondaryAttrs, 0, 0)
            .run {
                try {
                    if (hasValue(0))
                        getInt(0, 0)
                    if (hasValue(1))
                        getResourceId(1, 0)
                } finally {
                    recycle()
                }
            }

        color = ContextCompat.getColor(view.context, R.color.my_white)
        shape = SkeletonShape.Rectangle
        animated = true
        highlightWidth = 0.5f
        // Defaults used when the attributes are absent: a 1000 ms sweep and a 500 ms pause between
        // sweeps.
        var unanimatedDuration = 1000
        var repeatDelay = 500
        view.context.obtainStyledAttributes(attrs, AttrIds.tertiaryAttrs, 0, 0)
            .run {
                try {
                    if (hasValue(1)) {
                        color = getColor(1, 0)
                    }

                    if (hasValue(5)) {
                        // The integer attribute is an ordinal into SkeletonShape; a value outside
                        // its range throws.
                        shape = SkeletonShape.values()[getInt(5, 0)]
                    }

                    if (hasValue(6)) {
                        animated = getBoolean(6, false)
                    }

                    if (hasValue(2)) {
                        highlightWidth = getFloat(2, 0.0f)
                    }

                    if (hasValue(3)) {
                        unanimatedDuration = getInt(3, 0)
                    }

                    if (hasValue(4)) {
                        repeatDelay = getInt(4, 0)
                    }
                } finally {
                    recycle()
                }
            }

        // Only records a size if the view already has layout params at construction.
        view.layoutParams?.let { saveOriginalSize(it) }

        paint = Paint().apply {
            isAntiAlias = true
            color = this@SkeletonShimmer.color
        }

        // The value runs from -1 to 1 and is scaled by the view width, so the band starts one
        // width left of the view and ends at its right edge. For a 200 px view at value -0.5, the
        // band spans -100 to 0 with highlightWidth 0.5.
        animator = ValueAnimator.ofFloat(-1.0f, 1.0f)
        animator.apply {
            duration = unanimatedDuration.toLong()
            interpolator = LinearInterpolator()
            // Repeating forever makes onAnimationRepeat fire after every sweep, which is where the
            // repeat delay is inserted.
            repeatCount = ValueAnimator.INFINITE
            // Each frame moves a lighter band of highlightWidth (a fraction of the view's width)
            // across the paint, then redraws the view.
            addUpdateListener { frame ->
                val width = view.width.toFloat()
                val start = (frame.animatedValue as Float) * width
                // The band's middle colour lies halfway between the skeleton colour and white.
                val highlight = ColorUtils.blendARGB(color, Color.WHITE, 0.5f)
                paint.shader = LinearGradient(
                    start, 0f, start + highlightWidth * width, 0f,
                    intArrayOf(color, highlight, color), null, Shader.TileMode.CLAMP
                )
                view.invalidate()
            }
            addListener(RepeatDelayListener(repeatDelay.toLong()))
        }
    }

    /**
     * Reads the skeleton flag from attribute index 0; when it is absent, the shimmer's current
     * asSkeleton is kept. The view must implement SkeletonAware or the cast throws.
     */
    fun applyAsSkeleton(view: View, attrs: AttributeSet?) {
        val newSkeleton: Boolean =
            view.context.obtainStyledAttributes(attrs, AttrIds.tertiaryAttrs, 0, 0).run {
                try {
                    if (!hasValue(0))
                        return@run asSkeleton

                    getBoolean(0, false)
                } finally {
                    recycle()
                }
            }

        with(view as SkeletonAware) {
            if (asSkeleton != newSkeleton) {
                this.asSkeleton = newSkeleton
            }
        }
    }

    fun saveOriginalSize(layoutParams: ViewGroup.LayoutParams) = with(layoutParams) {
        originalHeight = this.height
        originalWidth = this.width
    }

    /**
     * A null stored dimension leaves that side of the params as it was.
     */
    fun applySkeletonSize(layoutParams: ViewGroup.LayoutParams) = with(layoutParams) {
        if (asSkeleton) {
            skeletonHeight?.let { this.height = it }
            skeletonWidth?.let { this.width = it }
        } else {
            originalHeight?.let { this.height = it }
            originalWidth?.let { this.width = it }
        }
    }
}
