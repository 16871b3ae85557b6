/*
 * Supplies the view model factory: the lazily resolved owner's default factory when it has one,
 * otherwise the fragment's own default factory.
 */
package app.dive.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixSheetFragment

class FragmentViewModelFactory(private val fragment: EditFenveTixSheetFragment, private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> Any? {
    override fun invoke(): Any? {
        // An owner that is not a HasDefaultViewModelProviderFactory gives null here, so the
        // fragment's factory is used.
        val owner = lazyOwner.value as? HasDefaultViewModelProviderFactory
        val factory = owner?.let { o -> o.defaultViewModelProviderFactory }
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
