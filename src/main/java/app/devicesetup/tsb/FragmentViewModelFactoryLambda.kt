/*
 * Supplies the ViewModelProvider.Factory for a view model lookup from a lazily resolved owner.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment

class FragmentViewModelFactoryLambda(val fragment: TsbCreatePasswordFragment, val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    val storeOwner = owner.value
    // An owner with its own default factory wins; any other owner falls back to the given
    // TsbCreatePasswordFragment's default factory.
    return (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: fragment.defaultViewModelProviderFactory
  }
}
