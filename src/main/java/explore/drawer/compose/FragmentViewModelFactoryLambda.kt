/*
 * Returns the host activity's default ViewModelProvider.Factory to the list fragment;
 * requireActivity throws IllegalStateException if the fragment is detached.
 */
package explore.drawer.compose

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment

class FragmentViewModelFactoryLambda(private val fragment: ExploreSearchListFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
