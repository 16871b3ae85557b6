/*
 * Holds process-wide helpful-vote state for reviews and sends vote changes through ApolloService
 * mutations. Each review id maps to a MutableStateFlow, which fetchReview exposes read-only.
 * saveReview flips the vote in that flow at once, then launches a sync coroutine unless a vote job
 * is recorded for that review. submitLikeToggle launches a vote coroutine, records it and waits
 * for it to finish. One ReentrantLock guards the shared job and state maps, and mutation failures
 * are logged and raised through failureState.
 */
package app.reviews

import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import app.adapters.LikeReviewMutation
import app.adapters.UnlikePelsaLinReviewMutation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object ReviewLikeManager : ReviewLikeService {
    val lock = ReentrantLock()
    /**
     * One flow per review id, created with a null value on first request and not removed anywhere
     * in this object, so every lookup for an id shares the same flow.
     */
    val helpfulStates = LinkedHashMap<Long, MutableStateFlow<ReviewData?>>()
    /**
     * Runs under a SupervisorJob, so a failing child job does not cancel its siblings.
     */
    val scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())
    /**
     * Holds the latest sync job per review; each saveReview cancels the previous one before
     * starting another.
     */
    val pendingJobs = LinkedHashMap<Long, Job>()
    /**
     * Vote jobs recorded by submitLikeToggle; while an entry exists for a review, saveReview does
     * not launch a sync for it.
     */
    val mutationJobs = LinkedHashMap<Long, Job>()

    val failureState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Failures arrive two ways, as GraphQL errors on the response or as a thrown exception, and
     * both are logged and signalled. CancellationException is rethrown so coroutine cancellation
     * still propagates instead of being reported as a failure.
     */
    suspend fun markHelpful(reviewId: Long) {
        try {
            val response = ApolloService.mutate(LikeReviewMutation(reviewId))
            if (response.hasErrors()) {
                AppLogger.error("ReviewLikeManagerImpl", "Failed to mark review as helpful: ${response.errors}", null)
                signalFailure()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("ReviewLikeManagerImpl", "Failed to mark review as helpful: ${e.message}", null)
            signalFailure()
        }
    }

    /**
     * Same error handling as markHelpful, using the unlike mutation.
     */
    suspend fun unmarkHelpful(reviewId: Long) {
        try {
            val response = ApolloService.mutate(UnlikePelsaLinReviewMutation(reviewId))
            if (response.hasErrors()) {
                AppLogger.error("ReviewLikeManagerImpl", "Failed to unmark review as helpful: ${response.errors}", null)
                signalFailure()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.error("ReviewLikeManagerImpl", "Failed to unmark review as helpful: ${e.message}", null)
            signalFailure()
        }
    }

    suspend fun submitLikeToggle(oldData: ReviewData, newData: ReviewData) {
        // The job starts before it is recorded, so a saveReview in that gap sees no vote job. join
        // suspends the caller until the vote finishes.
        val job = scope.launch { ReviewVoteLauncher.launch(oldData, newData) }
        lock.withLock {
            mutationJobs[newData.reviewId] = job
        }
        job.join()
    }

    override fun fetchReview(reviewId: Long): StateFlow<ReviewData?> {
        return getHelpfulState(reviewId).asStateFlow()
    }

    // Flips the helpful vote locally at once, cancels the review's pending sync, then syncs it
    // unless a vote for the review is already running.
    override fun saveReview(data: ReviewData) {
        lock.withLock {
            // Cancelling first leaves only the newest toggle's sync running for a review.
            pendingJobs[data.reviewId]?.cancel()
        }
        val newStatus = !data.callerMarkedHelpful
        // Worked example: an unmarked review with 4 votes becomes marked with 5, and a marked
        // review with 4 votes becomes unmarked with 3.
        val newCount = data.helpfulCount + if (newStatus) 1 else - 1
        val updatedData = data.copy(callerMarkedHelpful = newStatus, helpfulCount = newCount)
        // Observers see the flipped vote before any network call starts.
        getHelpfulState(updatedData.reviewId).value = updatedData
        val activeMutationJob = lock.withLock {
            mutationJobs[data.reviewId]
        }
        if (activeMutationJob == null) {
            // The sync receives both the pre-toggle and the post-toggle data.
            val syncJob = scope.launch { ReviewSyncCoroutine.sync(data, updatedData) }
            lock.withLock {
                pendingJobs[data.reviewId] = syncJob
            }
        }
    }

    fun getHelpfulState(reviewId: Long): MutableStateFlow<ReviewData?> {
        // Doing getOrPut under the lock makes two threads asking for the same id receive the same
        // flow.
        return lock.withLock {
            helpfulStates.getOrPut(reviewId) { MutableStateFlow(null) }
        }
    }

    fun signalFailure() {
        failureState.value = true
    }
}
