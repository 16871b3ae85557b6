package com.garmin.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.ui.animation.ExpandAnimatorListener
import app.ui.animation.ResourceAttrs

class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    internal var isExpanded = false
    internal var isAnimating = false

    // This value gets updated when the TextView expands
    private var expandedHeight = 0
    private val interpolator = AccelerateDecelerateInterpolator()

    /**
     * @return the current set number of lines of the TextView, when collapsed
     */
    var collapsedMaxLines = maxLines

    /**
     * @return the duration of the expansion and collapse animations
     */
    // The duration of the animation (ms) for expanding and collapsing the text
    var animDurationMillis: Long = 0

    init {
        val attributes = context.obtainStyledAttributes(attrs, ResourceAttrs.styleableSingle, defStyle, 0)
        // Attribute index 0 of the styleable; it falls back to 500 ms when unset.
        animDurationMillis = attributes.getInt(0, 500).toLong()
        attributes.recycle()
    }

    /**
     * Expanding runs from expandedHeight up to the given height; collapsing runs from the given
     * height down to expandedHeight.
     */
    private fun animateExpansion(heightToExpandFrom: Int, shouldExpand: Boolean) {
        isAnimating = true
        val animator = ValueAnimator.ofInt(
            (if (shouldExpand) expandedHeight else heightToExpandFrom),
            (if (!shouldExpand) expandedHeight else heightToExpandFrom)
        )
        animator.addUpdateListener { layoutParams.height = animator.animatedValue as Int; requestLayout() }
        animator.addListener(ExpandAnimatorListener(shouldExpand, this@ExpandableTextView))
        animator.interpolator = interpolator
        animator.setDuration(animDurationMillis)
        animator.start()
    }

    fun toggle() {
        // Calls are ignored while an animation runs. isExpanded changes only through
        // setExpandedState, so toggling again before that is called repeats the expand branch.
        if (isExpanded && !isAnimating) {
            animateExpansion(measuredHeight, false)
        } else if (!isExpanded && !isAnimating) {
            // get the height of the text view
            // before it is expanded
            measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            // expand the text view
            expandedHeight = measuredHeight
            // After the first measure, expandedHeight holds the height at collapsedMaxLines.
            // Lifting the line limit makes the second measure give the full text height, which is
            // the expand target.
            maxLines = Int.MAX_VALUE
            measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            // animate the transition
            animateExpansion(measuredHeight, true)
        }
    }

    /**
     * Only records the state. It changes neither maxLines nor the height.
     */
    fun setExpandedState(isExpanded: Boolean) {
        this.isExpanded = isExpanded
    }
}
