package clicks

import android.os.SystemClock
import android.view.View

/** Click listeners that ignore a click coming too soon after the last one they let through. */
object DebouncedClicks {
    /** Clicks within this many milliseconds of the last handled one are dropped. */
    const val DEBOUNCE_INTERVAL_MS = 500L

    @JvmStatic
    fun setOnDebouncedClickListener(view: View, action: () -> Any?) {
        var lastClickTime = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (lastClickTime == 0L || now - lastClickTime >= DEBOUNCE_INTERVAL_MS) {
                lastClickTime = now
                action()
            }
        }
    }
}
