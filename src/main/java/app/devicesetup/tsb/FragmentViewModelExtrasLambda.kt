/*
 * Supplies CreationExtras for a view model lookup: the owner's default extras when it implements
 * HasDefaultViewModelProviderFactory, otherwise empty extras.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelExtrasLambda(
    val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // Reading value forces the Lazy on the first invoke; later calls reuse that owner.
    val storeOwner = owner.value
    return if (storeOwner is HasDefaultViewModelProviderFactory) {
      storeOwner.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
  }
}
