package views

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup

/**
 * Puts [view] in this view's place in its parent, at the same index. The new view keeps its own
 * layout params when it has them, else it takes this view's. Does nothing when this view has no
 * parent.
 */
fun View.inflateOverTarget(view: View) {
    val parent = parent as? ViewGroup ?: return
    val index = parent.indexOfChild(this)
    val params = view.layoutParams ?: layoutParams
    parent.removeViewAt(index)
    parent.addView(view, index, params)
}

/** Taps that come sooner than this after the last handled one are dropped. */
private const val SINGLE_CLICK_INTERVAL_MS = 500L

/**
 * A click listener that handles one tap and drops the taps that follow it within
 * [SINGLE_CLICK_INTERVAL_MS], so a double tap does not open a screen twice.
 */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= SINGLE_CLICK_INTERVAL_MS) {
            lastClickTime = now
            onClick(view)
        }
    }
}
