/*
 * Each invocation looks up and returns the default view-model factory of the fragment's host
 * activity.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment

class ActivityViewModelFactoryLambda(private val fragment: ExploreSearchGalleryFragment) :
    () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
