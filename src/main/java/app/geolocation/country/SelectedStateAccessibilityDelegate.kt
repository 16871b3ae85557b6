package app.geolocation.country

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class SelectedStateAccessibilityDelegate(private val holder: RadioViewHolder) :
    AccessibilityDelegateCompat() {

    /**
     * Sets the isSelected attribute on the initalized [AccessibilityNodeInfoCompat].
     */
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Copies the radio button's checked state onto the row node as selected; setting it after super keeps
        // this value over the default.
        info.isSelected = holder.radioButton.isChecked
    }

}
