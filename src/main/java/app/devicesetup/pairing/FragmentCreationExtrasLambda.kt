/*
 * Supplies the CreationExtras for a view-model lookup. The Lazy owner is read only when invoked.
 * Its default extras are returned when it implements HasDefaultViewModelProviderFactory, and
 * CreationExtras.Empty otherwise.
 */
package app.devicesetup.pairing

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Returns the owner's default creation extras, or empty extras. */
class FragmentCreationExtrasLambda(
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerProvider.value
        val extrasProvider = owner as? HasDefaultViewModelProviderFactory
        return extrasProvider?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
