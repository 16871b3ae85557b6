/*
 * Supplies creation extras for a view model from the lazily resolved owner, or empty extras when
 * that owner offers no defaults.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtras(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke() = lazyOwner.value.run {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
}
