/*
 * Returns the host activity's default ViewModel factory on each call, so view models can be scoped
 * to the activity, not the fragment.
 */
package explore.drawer.compose

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchGalleryFragment

class ActivityFactoryLambda(
    private val fragment: ExploreSearchGalleryFragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
