/*
 * Cycles through its layers, fading the shown layer into the next and holding each one before the
 * next fade. Each draw steps a small state machine (idle, fading, waiting) timed by uptime, then
 * invalidates itself so frames keep coming; a finished fade advances the index and reports it
 * through the dispatcher.
 */
package ui.crossfade

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.SystemClock

import com.garmin.android.apps.dive.ui.tsb.divers.cards.CallbackDispatcher
import com.garmin.android.library.mobileauth.ui.MobileAuthCyclicBgCapableFrag

internal class CrossfadeDrawable(layers: Array<Drawable?>) :
    LayerDrawable(layers) {

    /**
     * Must be set before the first draw, which starts a fade at once; only its size is read, to
     * wrap the index, while the pixels come from the layers.
     */
    lateinit var drawables: Array<Drawable?>
    var currentIndex: Int = 0
    var currentAlpha: Int = 0
    var targetAlpha: Int = 0
    var durationMs: Long = 0
    var startTime: Long = 0
    /**
     * How long a layer stays fully shown between fades.
     */
    var holdMs: Long = 0
    var phase = STATE_IDLE

    var cycleListener: CallbackDispatcher? = null

    private fun nextDrawableIndex(): Int {
        val next = currentIndex + 1
        // Wraps to the first layer: with three drawables, index 2 gives 3, which is not below 3,
        // so 0.
        return if (next < drawables.size) next else 0
    }

    @Suppress("detekt:MagicNumber")
    override fun draw(canvas: Canvas) {
        var finished = false

        when (phase) {
            STATE_IDLE -> {
                startTime = SystemClock.uptimeMillis()
                phase = STATE_FADING_IN
            }
            STATE_WAITING_TO_FADE -> {
                if (SystemClock.uptimeMillis() - startTime >= holdMs) {
                    startTime = SystemClock.uptimeMillis()
                    phase = STATE_FADING_IN
                } else {
                    finished = true
                }
            }
            else -> finished = true
        }

        if (startTime >= 0) {
            val timeSoFar = (SystemClock.uptimeMillis() - startTime).toFloat()
            finished = timeSoFar / durationMs >= 1

            // Fade progress scaled to the target: targetAlpha 255, durationMs 1000 and 500 ms
            // elapsed give 127, so the outgoing layer is drawn at 128 and the incoming one at 127.
            currentAlpha = (targetAlpha * Math.min(timeSoFar / durationMs, 1f)).toInt()
        }

        if (phase != STATE_FADING_IN) {
            getDrawable(currentIndex).draw(canvas)
        } else {
            val nextIndex = nextDrawableIndex()
            val current = getDrawable(currentIndex)
            val next = getDrawable(nextIndex)
            current.alpha = 255 - currentAlpha
            current.draw(canvas)
            current.alpha = 255
            if (currentAlpha > 0) {
                next.alpha = currentAlpha
                next.draw(canvas)
                next.alpha = 255
            }

            if (finished) {
                currentIndex = nextIndex
                cycleListener?.apply {
                    (receiver as MobileAuthCyclicBgCapableFrag).fragListener.setBackgroundIndex(nextIndex)
                }

                startTime = SystemClock.uptimeMillis()
                phase = STATE_WAITING_TO_FADE
            }
        }

        invalidateSelf()
    }

    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_WAITING_TO_FADE = 1
        private const val STATE_FADING_IN = 2
    }
}
