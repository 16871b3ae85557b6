/*
 * Supplies the CreationExtras for a ViewModel lookup, resolving the lazy owner only when invoked.
 */
package app.reviews

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultViewModelExtras(
    val lazyOwner: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val owner = this.lazyOwner.value
        // Owners without a default factory get CreationExtras.Empty instead of an error.
        return if (owner is HasDefaultViewModelProviderFactory) {
             owner.defaultViewModelCreationExtras
        } else {
             CreationExtras.Empty
        }

    }
}
