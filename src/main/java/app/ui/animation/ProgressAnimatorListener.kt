package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.garmin.ui.ProgressImageView

/**
 * AnimatorListener to help in the progress image repeat
 * @param progressImage The ProgressImageView to modify
 * @param type The progress image type
 */
class ProgressAnimatorListener(val progressImage: ProgressImageView, val type: Int) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            // Type 0 begins each run from empty progress.
            0 -> progressImage.progress = 0.0f
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> progressImage.invalidate()
            else -> {
                // Other types start the animation again only once progress reaches 100 or more.
                // Below that, the cycle stops.
                if (progressImage.progress >= 100.0f) {
                    progressImage.startAnimation()
                }
            }
        }
    }
}
