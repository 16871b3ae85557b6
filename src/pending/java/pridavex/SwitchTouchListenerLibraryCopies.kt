package pridavex

import com.skydoves.balloon.Balloon
import android.view.MotionEvent
import android.view.View

/**
 * Kind 6 of SwitchTouchListener, moved here unchanged: the balloon library's own touch handler
 * copied inline (Balloon.l is that library's minified member). No file builds a
 * SwitchTouchListener of kind 6. This file stays out of the build.
 */
class SwitchTouchListenerLibraryCopies(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            6 -> {
                // The result is returned as is, so target decides whether the touch is consumed.
                Balloon.l(target as (View, MotionEvent) -> Boolean, v, event)
            }
            else -> false
        }
    }
}
