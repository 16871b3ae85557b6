/*
 * Runs one vote inside a coroutine scope and suspends until it completes.
 */
package app.reviews

import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import kotlinx.coroutines.coroutineScope

object ReviewVoteLauncher {
    suspend fun launch(helpfulReview: ReviewData, reviewData: ReviewData) {
        coroutineScope {
            ReviewVoteCoroutine.vote(helpfulReview, reviewData)
        }
    }
}
