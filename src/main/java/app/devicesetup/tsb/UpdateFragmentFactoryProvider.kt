/*
 * Returns the hosting activity's default view model factory; requireActivity throws when the
 * update fragment is detached.
 */
package app.devicesetup.tsb

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbUpdateFragment

class UpdateFragmentFactoryProvider(private val fragment: TsbUpdateFragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
