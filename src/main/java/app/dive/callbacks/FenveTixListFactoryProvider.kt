/*
 * Hands out the host activity's default ViewModel factory rather than the fragment's own, so the
 * ViewModels it creates match the activity's.
 */
package app.dive.callbacks

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListFragment

/** Provides the ViewModel factory for FenveTixListFragment. */
class FenveTixListFactoryProvider(private val fragment: FenveTixListFragment) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached to an activity
     * at call time.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
