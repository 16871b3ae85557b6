/*
 * Records a helpful vote locally, then decides whether it must be sent. The mark is flipped from
 * the state the tapped review shows, and the resulting state, read under the shared lock, is
 * compared with the original review.
 */
package app.reviews

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import kotlin.concurrent.withLock
import kotlinx.coroutines.launch

object ReviewVoteCoroutine {
    suspend fun vote(
        helpfulReview: ReviewData,
        reviewData: ReviewData,
    ) {
        if (helpfulReview.callerMarkedHelpful) {
            ReviewLikeManager.unmarkHelpful(helpfulReview.reviewId)
        } else {
            ReviewLikeManager.markHelpful(helpfulReview.reviewId)
        }

        val currentHelpfulState =
            ReviewLikeManager.lock.withLock { ReviewLikeManager.getHelpfulState(helpfulReview.reviewId).value }

        // No state, or a state matching the original, means nothing to send; a ten-second cleanup
        // is scheduled instead.
        if (currentHelpfulState != null && currentHelpfulState.callerMarkedHelpful != reviewData.callerMarkedHelpful) {
            ReviewLikeManager.submitLikeToggle(reviewData, currentHelpfulState)
        } else {
            val reviewId = reviewData.reviewId
            val job =
                ReviewLikeManager.scope.launch {
                    ReviewJobCleanup.cleanup(reviewId)
                }
            ReviewLikeManager.lock.withLock {
                ReviewLikeManager.mutationJobs[reviewId] = job
            }
        }

        // The vote's entry is cleared on both paths, so the diver's next vote on the review is sent.
        ReviewLikeManager.lock.withLock {
            ReviewLikeManager.mutationJobs.remove(reviewData.reviewId)
        }
    }
}
