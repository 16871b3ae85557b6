package util

import android.view.View

/** View helpers shared by the list screens. */
object ViewUtils {
    /** Lets the view take focus, both by key navigation and by touch. */
    @JvmStatic
    fun setFocusable(view: View, focusable: Boolean) {
        view.isFocusable = focusable
        view.isFocusableInTouchMode = focusable
    }
}
