/*
 * On every animation repeat, pauses the animator and posts a TaskListener for it on the main
 * looper after delayMillis.
 */
package skeleton

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.os.Looper

import app.dispatch3.TaskListener

class RepeatDelayListener(private val delayMillis: Long) : AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animator: Animator) {
        animator.pause()
        Handler(Looper.getMainLooper()).postDelayed(TaskListener(animator, 13), delayMillis)
    }
}
