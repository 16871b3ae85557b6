/*
 * Supplies the host activity's default ViewModel factory; requireActivity throws if the fragment
 * is not attached to an activity.
 */
package explore.drawer.compose

import androidx.lifecycle.ViewModelProvider
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment

class ReviewFactoryProvider(
    private val fragment: ExploreSearchReviewFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
