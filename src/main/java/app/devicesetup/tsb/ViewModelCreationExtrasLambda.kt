/*
 * Supplies creation extras from a lazily resolved store owner: the owner's default extras if it
 * implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(private final val ownerProducer: Lazy<ViewModelStoreOwner>) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner: ViewModelStoreOwner = ownerProducer.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
