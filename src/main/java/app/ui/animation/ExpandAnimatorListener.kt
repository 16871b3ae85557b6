package app.ui.animation

import android.animation.Animator
import android.view.ViewGroup

import com.garmin.ui.ExpandableTextView

/**
 * AnimatorListener to help in the expand/collapse of the textview
 * @param expanded Whether the textview is expanded (true) or collapsed (false)
 * @param textView The textview to expand/collapse
 */
class ExpandAnimatorListener(val expanded: Boolean, val textView: ExpandableTextView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (expanded) {
            // Expanded: lift the height limits so the full text can show instead of staying
            // clipped to the animated size.
            textView.maxHeight = Int.MAX_VALUE
            textView.minHeight = 0
        } else {
            textView.maxLines = textView.collapsedMaxLines
        }
        // Return to WRAP_CONTENT so the view sizes to its text rather than keeping the last
        // animated pixel height.
        textView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        textView.isExpanded = expanded
        textView.isAnimating = false
        textView.postInvalidate()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
