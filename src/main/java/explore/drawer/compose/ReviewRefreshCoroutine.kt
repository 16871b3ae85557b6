package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.PelsaLinReviewsViewModel

class ReviewRefreshCoroutine(
    private val refreshVisibleReview: PelsaLinReviewsViewModel
) {
    /**
     * Delegates to fetchCurrentReview, which logs its own failures.
     */
    suspend operator fun invoke() {
        refreshVisibleReview.fetchCurrentReview()
    }
}
