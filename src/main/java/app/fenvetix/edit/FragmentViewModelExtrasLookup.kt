/*
 * Supplies view-model creation extras from a lazily resolved owner, which is only resolved when
 * invoked.
 */
package app.fenvetix.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasLookup(
    val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // An owner without a default factory gives the empty extras, never null.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.
            defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
