/*
 * Deletes a review on the server, then updates the reviews view model: it removes the review
 * locally, clears a matching pending action, reloads the list and posts a success or an error
 * result.
 */
package explore.drawer.compose

import app.remoteconfig.ConstantMappers
import com.garmin.android.apps.dive.ui.explore.drawer.PelsaLinReviewsViewModel
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewUtil
import app.dive.util3.ServerResponse

internal suspend fun deleteReviewCoroutine(
    action: ReviewData,
    owner: PelsaLinReviewsViewModel
) {
    try {
        ReviewUtil.deleteReview(action)
        owner.removeReview(action.reviewId.toString())
        val pendingFlow = owner.pendingAction
        val pending = pendingFlow.value
        // Clears the pending action only when it refers to the deleted review, so a pending action
        // on another review stays in place.
        if (pending != null && action.reviewId == pending.reviewId) {
            pendingFlow.value = null
        }
        owner.loadReviews()
        owner.reviewActionResult.value = ServerResponse(Unit)
    } catch (e: Exception) {
        ConstantMappers.logError("Error removing review: ", e, "PelsaLinReviewsViewModel", null)
        val result = owner.reviewActionResult
        result.value = ConstantMappers.createResult(null, e, false, 29, result)
    }
}
