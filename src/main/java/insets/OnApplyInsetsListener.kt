package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Pads a view for the system bars drawn over it: kind 1 (the toolbar) takes the top system-bar
 * inset as its top padding, any other kind (a content root or row list) the navigation-bar
 * inset as its bottom padding. The other edges keep their padding and the insets are returned
 * unconsumed.
 */
class OnApplyInsetsListener(private val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            1 -> {
                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            }
            else -> {
                val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            }
        }
        return insets
    }
}
