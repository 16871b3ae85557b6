/*
 * Waits ten seconds, then, under the shared manager lock, clears a review's helpful state and
 * drops its job entry.
 */
package app.reviews

import kotlin.concurrent.withLock
import kotlinx.coroutines.delay

object ReviewJobCleanup {
    suspend fun cleanup(reviewId: Long) {
        delay(10000)
        ReviewLikeManager.lock.withLock {
            ReviewLikeManager.getHelpfulState(reviewId).value = null
            ReviewLikeManager.mutationJobs.remove(reviewId)
        }
    }
}
