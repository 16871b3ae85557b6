/*
 * Supplies a view model factory on request, taken from the lazily resolved owner when it has a
 * default one, else from the step fragment.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.devicesetup.tsb.BaseConnectTsbStepFragment

class BaseConnectViewModelFactory(
    private val fragment: BaseConnectTsbStepFragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is only resolved when a factory is first asked for.
     */
    override fun invoke() = lazyOwner.value.run {
            (this as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
}
