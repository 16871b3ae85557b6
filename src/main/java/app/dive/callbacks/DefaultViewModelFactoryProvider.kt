package app.dive.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment

/**
 * Lambda wrapper for ViewModel factory provider.
 *
 * Returns the owner's default factory, falling back to the fragment's default factory.
 */
class DefaultViewModelFactoryProvider(
    private val fragment: EditDiveNumberFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerLazy.value
        // Owners with a default factory use their own. Any other owner falls back to the
        // fragment's factory, so a factory is always returned.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
