/*
 * Resolves the ViewModel factory for the password-selection fragment from a lazily produced store
 * owner, and falls back to the fragment's own default factory.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbPasswordSelectionFragment

class PasswordSelectionFactoryLambda2(
    private val fragment: TsbPasswordSelectionFragment,
    private final val ownerProducer: Lazy<ViewModelStoreOwner>
) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner: ViewModelStoreOwner = ownerProducer.value
        val result = owner as? HasDefaultViewModelProviderFactory
        var defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory?
        if (result != null) {
            defaultViewModelProviderFactory = result.defaultViewModelProviderFactory
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory
            }
        }
        defaultViewModelProviderFactory = fragment.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
