package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.PelsaLinReviewsViewModel

class ReviewRefreshCoroutine(
    private val refreshVisibleReview: PelsaLinReviewsViewModel
) {
    /**
     * Delegates to refreshCurrentReview; any exception it throws reaches the caller.
     */
    suspend operator fun invoke() {
        refreshVisibleReview.refreshCurrentReview()
    }
}
