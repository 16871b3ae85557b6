package app.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a progress loader view: [secondary] is the animation view that callers show or hide.
 * A loader that is the animation view itself binds it as both root and [secondary].
 */
class ProgressLoaderBinding private constructor(
    private val rootView: View,
    @JvmField val secondary: View,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ProgressLoaderBinding = ProgressLoaderBinding(view, view)
    }
}
