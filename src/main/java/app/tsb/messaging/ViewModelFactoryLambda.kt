/*
 * Supplies the ViewModel factory on demand from an owner that is resolved lazily.
 */
package app.tsb.messaging

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment

internal class ViewModelFactoryLambda(
    private val fragment: TsbMessagingWizardFlowFragment,
    private val viewModelOwnerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Uses the owner's default factory when it has one; any other owner falls back to the
        // fragment's own default factory.
        return (viewModelOwnerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
