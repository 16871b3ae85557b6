/*
 * Function object that returns the hosting activity's default ViewModel factory; requireActivity
 * throws IllegalStateException when the fragment is not attached.
 */
package app.devicesetup.tsb

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbConnectedFragment

internal class TsbConnectedFactoryProvider(private val fragment: TsbConnectedFragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
