/*
 * Returns the lazily resolved owner's default creation extras when it provides them, and
 * CreationExtras.Empty otherwise, resolving the owner only when invoked.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasSecond(private val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke() = lazyOwner.value.run {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
}
