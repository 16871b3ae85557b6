package pairing

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The looked-up views of one inflated layout, by position after its root; [kind] names the
 * layout (20: the onboarding device-condition step, with the animation, the description and the
 * header).
 */
class ComposableSingletons(
    private val rootView: View,
    val second: View,
    val third: View,
    val fourth: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
