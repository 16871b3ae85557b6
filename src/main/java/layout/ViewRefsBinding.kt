package layout

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of the buoy session screen's layouts. [primaryRef] is the root, and the four other
 * references hold its child views or nested bindings in the order the screen binds them; [kind]
 * says which layout it wraps.
 */
class ViewRefsBinding(
    @JvmField val primaryRef: View,
    @JvmField val firstRef: Any,
    @JvmField val secondRef: Any,
    @JvmField val thirdRef: Any,
    @JvmField val fourthRef: Any,
    @JvmField val kind: Int,
    @JvmField val attached: Boolean,
) : ViewBinding {
    override fun getRoot(): View = primaryRef
}
