package app.support2

import android.view.View
import app.binding.ProgressLoaderBinding

/**
 * Helpers that the screens share; [bindLottieView] binds the progress loader that a layout holds.
 */
class TaggedHolder {
    companion object {
        @JvmStatic
        fun bindLottieView(view: View): ProgressLoaderBinding = ProgressLoaderBinding.bind(view)
    }
}
