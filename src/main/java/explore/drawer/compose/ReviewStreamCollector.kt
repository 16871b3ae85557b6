package explore.drawer.compose

import app.dive.util3.AppLogger
import app.diagnostic.support.ActionCollector
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.garmin.android.apps.dive.ui.explore.drawer.PelsaLinReviewsViewModel

/**
 * Coroutine block that sets the loading state, fetches the first page of the review
 * stream and collects it; without a stream the loading state is cleared again.
 */
class ReviewStreamCollector(
    private val collectReviewFlow: PelsaLinReviewsViewModel
) {

    suspend operator fun invoke() {
        collectReviewFlow.loadingState.value = true
        // The first page is requested; a null query builder leaves no stream to collect.
        val flow = collectReviewFlow.queryBuilder?.fetchReviews(0, ApolloResponseFetchers.CACHE_AND_NETWORK)
        if (flow == null) {
            AppLogger.warn2("PelsaLinReviewsViewModel", "Failed to collect current review stream", null)
            // Reset so the UI does not stay loading when nothing will arrive.
            collectReviewFlow.loadingState.value = false
            return
        }

        // Suspends until the flow completes; this method does not reset loading on this path.
        flow.collect(ActionCollector(collectReviewFlow, 24))
    }
}
