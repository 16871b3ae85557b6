/*
 * Gives the extras a view model is created with. The lazily resolved owner's default extras are
 * used if it implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty is returned.
 */
package app.devicesetup.pairing

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Returns the owner's default creation extras, or empty extras. */
class FragmentCreationExtrasLambdaAlt(
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerProvider.value
        val extrasProvider = owner as? androidx.lifecycle.HasDefaultViewModelProviderFactory
        return extrasProvider?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
