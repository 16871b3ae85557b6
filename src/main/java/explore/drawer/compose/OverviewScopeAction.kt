package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The overview's handler for a review menu entry: the chosen action runs for the review in
 * [scope] (the composition's scope), through the overview fragment. Kind 0 is the only kind.
 */
class OverviewScopeAction(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val fragment: ExploreSearchOverviewFragment,
) : (ReviewData, ReviewDropdownMenuItem) -> Unit {
    override fun invoke(review: ReviewData, action: ReviewDropdownMenuItem) {
        scope.launch {
            fragment.onReviewMenuItemSelected(review, action)
        }
    }
}
