/*
 * Returns the hosting activity's default view model factory; requireActivity throws when the
 * fragment is not attached at call time.
 */
package app.devicesetup.tsb

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbCreatePasswordFragment

class CreatePasswordFactoryProvider(private val fragment: TsbCreatePasswordFragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
