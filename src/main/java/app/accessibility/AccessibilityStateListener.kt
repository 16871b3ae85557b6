package app.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.tracking.FirebaseTracker

/**
 * Reports the accessibility dimensions again whenever accessibility is turned on or off.
 */
class AccessibilityStateListener(private val context: Context) :
    AccessibilityManager.AccessibilityStateChangeListener {

    override fun onAccessibilityStateChanged(enabled: Boolean) {
        val client = FirebaseTracker.client ?: return
        for (dimension in FirebaseTracker.dimensions(context)) {
            client.applyDimension(dimension)
        }
    }
}
