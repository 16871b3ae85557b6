/*
 * Function object that returns a ViewModel factory for the setup-complete screen: the lazily
 * resolved owner's default factory when the owner provides one, otherwise the fragment's own
 * default factory. Reading the owner Lazy here initializes it.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbSetupCompleteFragment

internal class TsbSetupCompleteFactoryLookup(
    private val fragment: TsbSetupCompleteFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        ownerLazy.value.let {
            if (it is HasDefaultViewModelProviderFactory) {
                it.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
}
