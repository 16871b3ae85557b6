package utils

import android.content.Context
import android.view.View
import app.dive.util3.TouchDelegateExpander

/** How far, in dp, expandTouchArea widens a view's touch area on each side by default. */
private const val DEFAULT_TOUCH_EXPANSION_DP = 8

/**
 * Widens the touch area of [view] on each side when its parent finishes its current or next layout,
 * through a touch delegate on the parent. A view without a parent view is left as it is.
 */
fun expandTouchArea(view: View, context: Context, extraDp: Int = DEFAULT_TOUCH_EXPANSION_DP) {
    val parent = view.parent as? View ?: return
    parent.addOnLayoutChangeListener(
        TouchDelegateExpander(view, extraDp, context, extraDp, extraDp, extraDp, parent)
    )
}
