package accessibility

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/**
 * Makes a view whose description and click action were just set reachable by a screen reader,
 * and, while one is running, tells it that the view's content changed so the new description is
 * read.
 */
fun updateAccessibility(view: View, context: Context) {
    view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    if (manager?.isEnabled == true) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
    }
}
