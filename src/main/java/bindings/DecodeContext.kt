package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The looked-up views of an inflated layout; [kind] names the layout (22: small_card_layout, the
 * card of SmallCardLayout, whose views are its button, description, image, secondary button and
 * title, in that order).
 */
class DecodeContext(
    private val rootView: ConstraintLayout,
    val first: View,
    val second: View,
    val third: View,
    val fourth: View,
    val fifth: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
