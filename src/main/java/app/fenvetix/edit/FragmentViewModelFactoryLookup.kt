/*
 * Supplies a view-model factory on demand, preferring the default factory of the lazily resolved
 * owner.
 */
package app.fenvetix.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment

class FragmentViewModelFactoryLookup(
    val fragment: SelectAPelsaLinFragment,
    val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner without a default factory falls back to the fragment's own default factory, so
        // some factory is always returned.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.
            defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
