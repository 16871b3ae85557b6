package app.ui.animation

import android.animation.ValueAnimator

import com.garmin.ui.ProgressImageView

/**
 * AnimatorUpdateListener to help in progress image updates.
 * @param progressImage The ProgressImageView to modify
 * @param type The animation type.
 */
class ProgressUpdateListener(val progressImage: ProgressImageView, val type: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Type 0 drives progress and needs Float animated values. Every other type drives
        // shadowAlpha and needs Int values. A mismatched animator throws ClassCastException.
        when (type) {
            0 -> {
                progressImage.progress = animation.animatedValue as Float
                progressImage.invalidate()
            }
            1 -> {
                progressImage.shadowAlpha = animation.animatedValue as Int
                progressImage.invalidate()
            }
            else -> {
                progressImage.shadowAlpha = animation.animatedValue as Int
                progressImage.invalidate()
            }
        }
    }
}
