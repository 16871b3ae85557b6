/*
 * Supplies the ViewModelProvider.Factory for the checking-for-updates screen. It prefers the
 * default factory of the lazily resolved store owner and falls back to the fragment's own default
 * factory when that owner offers none.
 */
package app.devicesetup.tsb

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCheckingForUpdatesFragment

class TsbCheckingForUpdatesFactoryLambda(
    private val fragment: TsbCheckingForUpdatesFragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory =
        (viewModelLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
