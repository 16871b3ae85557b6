/*
 * Applies each ValueAnimator frame to an InlineTextFieldBase. Mode 0 sets the title colour and
 * mode 1 the value colour, both from Int frames. Any other mode sets the alpha of the clear icon
 * and counter from Float frames.
 */
package app.inlinefield2

import android.animation.ValueAnimator

class FieldAnimationListener(
    private val owner: InlineTextFieldBase,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                owner.titleView.setTextColor(animation.animatedValue as Int)
            }
            1 -> {
                owner.valueField.setTextColor(animation.animatedValue as Int)
            }
            else -> {
                owner.clearIcon.setAlpha(animation.animatedValue as Float)
                owner.counterView.setAlpha(animation.animatedValue as Float)
            }
        }
    }
}
