/*
 * Suspends until the view model's refreshCurrentReview call has finished.
 */
package explore.drawer.compose

import com.garmin.android.apps.dive.ui.explore.drawer.PelsaLinReviewsViewModel

class ReviewLoadCoroutine(
    private val reloadReviews: PelsaLinReviewsViewModel
) {
    suspend operator fun invoke() {
        reloadReviews.refreshCurrentReview()
    }
}
