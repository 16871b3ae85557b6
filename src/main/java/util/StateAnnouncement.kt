package util

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager

/**
 * Tells screen readers the view's new title, as the app's other progress screens do: only while
 * accessibility is on.
 */
fun View.applySubtitle(context: Context, text: String) {
    val manager = context.getSystemService(AccessibilityManager::class.java)
    if (manager != null && manager.isEnabled) {
        announceForAccessibility(text)
    }
}
