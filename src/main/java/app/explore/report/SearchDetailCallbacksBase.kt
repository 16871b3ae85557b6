package app.explore.report

import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData

/**
 * What the pages of a dive site's detail drawer ask of the drawer that hosts them: switch tab,
 * open the review sheet, and edit or report a review.
 */
interface SearchDetailCallbacksBase {
    fun selectTab(page: ExploreSearchDetailFragment.ExploreSearchTab)

    fun showReviewSheet(reviewType: Int?)

    fun editReview(reviewData: ReviewData)

    fun reportReview(reviewData: ReviewData)
}
