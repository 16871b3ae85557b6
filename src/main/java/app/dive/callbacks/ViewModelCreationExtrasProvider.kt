package app.dive.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lambda wrapper for ViewModel creation extras provider.
 *
 * Returns the owner's default creation extras, or empty extras when it has none.
 */
class ViewModelCreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The lazy owner is resolved on first use, not when this wrapper is built.
        val owner = ownerLazy.value
        // Owners without a default factory get CreationExtras.Empty instead of failing.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
