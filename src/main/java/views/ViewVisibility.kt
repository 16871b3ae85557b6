package views

import android.view.View

/**
 * View helpers shared by the screens: visibility toggles (a hidden view is GONE unless a helper
 * says INVISIBLE) and click actions that take a plain function.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setClickAction(action: () -> Any?) {
    setOnClickListener { action() }
}

fun View.onClick(action: () -> Any?) {
    setOnClickListener { action() }
}

object ViewVisibility {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.setVisible(visible)
    }

    /** Keeps the view's space in the layout while it is hidden. */
    @JvmStatic
    fun setVisibleOrHidden(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        view.setVisible(!gone)
    }

    @JvmStatic
    fun setClickAction(view: View, action: () -> Any?) {
        view.setOnClickListener { action() }
    }
}

/** Whether the view is shown; setting false hides it as GONE, like [setVisible]. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    @JvmName("setVisibleProperty") set(value) = setVisible(value)
