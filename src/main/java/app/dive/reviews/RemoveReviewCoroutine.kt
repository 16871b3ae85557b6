/*
 * Deletes a review, removes it from the view model's list by its id string, then reports success
 * or the caught failure through the view model's review state.
 */
package app.dive.reviews

import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewUtil
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsViewModel

suspend fun removeReviewCoroutine(item: ReviewData, viewModel: MyDiveReviewsViewModel){
    val mutableLiveData = viewModel.reviewState

    try {
        ReviewUtil.deleteReview(item)
        // Runs only after deleteReview returns without throwing, so a failed delete leaves the
        // list unchanged.
        viewModel.removeItem(item.reviewId.toString())
        mutableLiveData.value = ServerResponse(Unit)
    } catch (e: Exception) {
        AppLogger.warn("MyDiveReviewsViewModel", "Error removing review: $e", null)
        mutableLiveData.value = ServerResponse(error = e)
    }
}
