package app.reviews

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import kotlinx.coroutines.flow.StateFlow

/** Keeps the helpful votes of dive-site reviews: the current state of each and the user's toggles. */
interface ReviewLikeService {
    fun fetchReview(reviewId: Long): StateFlow<ReviewData?>

    fun saveReview(data: ReviewData)
}
