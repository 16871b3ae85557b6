/*
 * Hands back the activity-level default ViewModel factory; calling it while the fragment has no
 * activity throws via requireActivity.
 */
package explore.drawer.compose

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment

class ReviewFactoryProviderTwo(
    private val fragment: ExploreSearchReviewFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
