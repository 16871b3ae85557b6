/*
 * Function object that returns a ViewModel factory for the connected screen: the lazily resolved
 * owner's default factory when it has one, otherwise the fragment's own default factory. The first
 * call initializes the owner Lazy.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectedFragment

internal class TsbConnectedFactoryLookup(private val fragment: TsbConnectedFragment, private val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke() =
        ownerLazy.value.let {
            if (it is HasDefaultViewModelProviderFactory) {
                it.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
}
