/*
 * Supplies CreationExtras on demand: the lazy owner is resolved on first call, and its default
 * extras are used only if it offers a default factory, otherwise Empty.
 */
package app.tsb.messaging

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelCreationExtrasLambda(
    private val viewModelOwnerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factory = (viewModelOwnerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return factory ?: CreationExtras.Empty
    }
}
