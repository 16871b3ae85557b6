/*
 * Picks the factory used to build a view model. The owner is read from the Lazy only when invoked,
 * and its default factory is used if it has one. Otherwise the fragment's default factory is used.
 */
package app.devicesetup.pairing

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceFragment

/** Returns the owner's default view-model factory, falling back to the fragment's own factory. */
class FragmentViewModelFactoryLambdaAlt(
    private val fragment: SetPreferredDeviceFragment,
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProvider.value
        // If the owner lacks the interface, the cast gives null and the fragment's factory is
        // returned.
        val factoryProvider = owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory
        return factoryProvider?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
