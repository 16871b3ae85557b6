/*
 * Chooses the ViewModelProvider.Factory for a view model. The lazily resolved owner's default
 * factory is used when the owner implements HasDefaultViewModelProviderFactory, and the fragment's
 * own default factory is used otherwise.
 */
package app.devicesetup.pairing

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceFragment

/** Returns the owner's default view-model factory, falling back to the fragment's own factory. */
class FragmentViewModelFactoryLambda(
    private val fragment: SetPreferredDeviceFragment,
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        val owner = ownerProvider.value
        // An owner without the interface makes this as? cast null, which sends control to the
        // fragment fallback.
        val factoryProvider = owner as? HasDefaultViewModelProviderFactory
        return factoryProvider?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
