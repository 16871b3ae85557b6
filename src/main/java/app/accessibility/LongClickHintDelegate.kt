/*
 * An accessibility delegate that adds an action with id 32, labelled with the long-click hint
 * string, to each node info it builds, and asks the host to send an announcement event each time.
 */
package app.accessibility

import com.garmin.android.apps.dive.R

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class LongClickHintDelegate : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        val context = host.context
        val hintForLongClick = context.getString(R.string.accessibility_hint_for_long_click)
        val customClick = AccessibilityNodeInfoCompat.AccessibilityActionCompat(32,
                hintForLongClick)
        // Runs on every info build, so the announcement repeats whenever the node info is created
        // again.
        sendAccessibilityEvent(host, AccessibilityEvent.TYPE_ANNOUNCEMENT)

        info.addAction(customClick)
    }

}
