/*
 * Holds the state behind the reviews screen: the paging query, sort order and account key that the
 * activity sets. Page fetches are delegated to that query. It also deletes reviews and reports
 * each deletion's outcome through reviewState.
 */
package com.garmin.android.apps.dive.ui.profile.myDiveReviews

import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.dive.util3.GraphQLResponse
import com.apollographql.apollo.fetcher.ResponseFetcher
import app.dive.reviews.ReviewPagingSource
import app.dive.util3.ServerResponse
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewUtil

class MyDiveReviewsViewModel : LazyColumnPaginatedViewModel<ReviewData>() {

    /**
     * Holds the account id of the last query built, and the activity compares against it before
     * reloading.
     */
    var selectedTimestamp: Long? = null

    override suspend fun fetchPage(cachePolicy: ResponseFetcher): Flow<GraphQLResponse<List<ReviewData>>>? {
        // While no query is set this returns null, so no page is fetched. page comes from the base
        // class.
        return reviewQuery?.fetchReviews(page, cachePolicy)
    }

    var reviewQuery: ReviewPagingSource? = null
    /**
     * The default sort is Newest, held as Compose state so readers recompose.
     */
    val sortOrder = mutableStateOf(ExploreSearchReviewFragment.ReviewSortOrder.Newest)

    val mutableListState = MutableStateFlow<List<ReviewData>?>(null)
    val listState = mutableListState.asStateFlow()

    /** Outcome of the last review removal; a pending response while it runs. */
    val reviewState = MutableStateFlow<ServerResponse<Unit>?>(null)

    /** Deletes the review on the server, drops it from the list and reports the outcome in reviewState. */
    suspend fun removeDiveReview(review: ReviewData) {
        try {
            // The server delete runs first, so if it throws the review stays in the list.
            ReviewUtil.deleteReview(review)
            // The list item is removed by its reviewId as a string.
            removeItem(review.reviewId.toString())
            reviewState.value = ServerResponse(Unit)
        } catch (e: Exception) {
            // Any Exception is caught and stored as the error outcome.
            reviewState.value = ServerResponse(error = e)
        }
    }
}
