package explore.drawer.compose

import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchOverviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData

suspend fun removeReviewCoroutine(
    fragment: ExploreSearchOverviewFragment,
    review: ReviewData,
) {
    // The view model deletes in its own scope and reports a failed delete itself. A failure to
    // start it is logged and shown on the host activity rather than rethrown. The cast requires
    // the host to be a BaseActivity.
    try {
        fragment.reviewsViewModel.deleteReview(review)
    } catch (exception: Exception) {
        AppLogger.warn("ExploreSearchOverviewFragment", "Failed to remove dive site review: ${exception.message}", null)
        val activity = fragment.requireActivity() as BaseActivity
        val context = fragment.requireContext()
        activity.displayError(LoggedErrorException(context, null))
    }
}
