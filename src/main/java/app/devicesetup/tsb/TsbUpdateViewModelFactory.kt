/*
 * Supplies a view model factory for the update fragment: the lazily resolved owner's default
 * factory when it has one, otherwise the fragment's own default factory.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbUpdateFragment

class TsbUpdateViewModelFactory(
    private val fragment: TsbUpdateFragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke() = lazyOwner.value.run {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
}
