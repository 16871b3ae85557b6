/*
 * Supplies the CreationExtras for a view model. They come from the lazily resolved owner when it
 * offers defaults; otherwise CreationExtras.Empty is returned.
 */
package app.dive.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtras(private val holder: Lazy<ViewModelStoreOwner>) : () -> Any? {
    override fun invoke(): Any? {
        // Reading value resolves the lazy holder on the first call.
        val hasDefaultViewModelProviderFactory = this.holder.value as? HasDefaultViewModelProviderFactory
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
