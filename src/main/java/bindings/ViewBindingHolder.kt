package bindings

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * The looked-up views of an inflated layout; [kind] names the layout (5: the onboarding sleep
 * step, onboarding_settings_fragment_sleep, with its title, the sleep and wake animations and the
 * sleep and wake time buttons).
 */
class ViewBindingHolder(
    private val rootView: LinearLayout,
    val titleText: View,
    val sleepAnimation: View,
    val sleepTimeButton: View,
    val wakeAnimation: View,
    val wakeTimeButton: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
