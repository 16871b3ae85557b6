/*
 * An accessibility delegate that, each time a node's info is built, adds an action with id 16
 * whose label is formatted from the label and handle, and asks the host to send an announcement
 * event.
 */
package app.accessibility

import com.garmin.android.apps.dive.R

import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class HandleLabelDelegate(
        private val handle: String?,
        private val label: String?,
        private val useHandle: Boolean
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        val context = host.context

        // The handle format is used only when requested and a handle exists; otherwise the
        // fallback format is chosen.
        val accFormat = if (useHandle && handle != null)
            context.getString(R.string.acc_format_handle_label)
        else
            context.getString(R.string.acc_format_handle_label_fallback)

        // Label is the first format argument and handle the second; a null argument is printed as
        // "null".
        val acc = String.format(accFormat,label, handle)

        val action = AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, acc)

        sendAccessibilityEvent(host, AccessibilityEvent.TYPE_ANNOUNCEMENT)

        info.addAction(action)
    }

}
