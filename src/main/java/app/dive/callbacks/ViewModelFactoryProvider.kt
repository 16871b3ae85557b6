/*
 * Picks the view model factory: the lazily resolved owner's default factory if it has one,
 * otherwise the fragment's own default factory.
 */
package app.dive.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment

// Callback for EditPrivacyFragment
class ViewModelFactoryProvider(
    private val fragment: EditPrivacyFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the owner on the first invoke, not at construction.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
