package com.garmin.android.apps.dive.ui.explore.drawer

import account.AccountChecks
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import explorer.CurrentReviewFetchCoroutine
import explore.drawer.compose.DeleteReviewCoroutine
import explore.drawer.compose.PoiReviewPager
import explore.drawer.compose.PoiReviewSource
import explore.drawer.compose.ReviewRefreshCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import paging.PageRequest
import queries.QueryOptions
import app.dive.util3.AppLogger
import support.RequestState
import app.dive.util3.SsoUtil
import java.util.concurrent.locks.ReentrantLock

/**
 * Every loading entry point returns early for restricted accounts, so they never issue review
 * queries.
 */
public class PelsaLinReviewsViewModel : LazyColumnPaginatedViewModel<ReviewData>() {
    public var queryBuilder: PoiReviewSource? = null
    public var currentReviewQueryBuilder: PoiReviewPager? = null
    public var reviewLoader: Job? = null
    public val currentReviewState: MutableStateFlow<ReviewData?> = MutableStateFlow(null)
    public val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val pendingState: MutableStateFlow<Any?> = MutableStateFlow(null)
    public val deleteReviewState: MutableStateFlow<RequestState?> = MutableStateFlow(null)
    public val lock: ReentrantLock = ReentrantLock()
    public val sortOrder: MutableState<ExploreSearchReviewFragment.ReviewSortOrder> =
        mutableStateOf(ExploreSearchReviewFragment.ReviewSortOrder.Relevant)
    public val deleteReviewFlow: StateFlow<RequestState?> = deleteReviewState.asStateFlow()
    public val currentReview: StateFlow<ReviewData?> = currentReviewState.asStateFlow()
    /**
     * Starts eagerly in viewModelScope and reports false until the combined flows first emit.
     */
    public val reviewsState: StateFlow<Boolean> =
        combine(loadingState, loadState, ReviewRefreshCoroutine(3, null)).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false,
        )
    public val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    // Refetches the current review; failures are only logged.
    public suspend fun fetchCurrentReview() {
        if (AccountChecks.isRestricted(SsoUtil.currentAccount())) {
            return
        }
        try {
            // Without a currentReviewQueryBuilder nothing is queried.
            val pager = currentReviewQueryBuilder ?: return
            // Only page 0 is requested.
            val query = pager.buildQuery(0)
            val response = ApolloService.enqueueQueryAsync(query, QueryOptions(4))
            val errors = response.errors
            // GraphQL errors arrive in the response rather than as exceptions, so they are checked
            // separately. Neither path reaches the caller.
            if (errors != null) {
                AppLogger.error(
                    "PelsaLinReviewsViewModel",
                    "Failed to fetch current review after create or delete: $errors",
                    null,
                )
            }
        } catch (e: Exception) {
            AppLogger.error(
                "PelsaLinReviewsViewModel",
                "Failed to fetch current review after create or delete: " + e.message,
                null,
            )
        }
    }

    override fun loadMore() {
        if (AccountChecks.isRestricted(SsoUtil.currentAccount())) {
            return
        }
        loadPage(false)
    }

    /**
     * Null means no page flow, either for a restricted account or when no queryBuilder is set.
     */
    override suspend fun fetchPage(request: PageRequest): Flow<*>? {
        if (AccountChecks.isRestricted(SsoUtil.currentAccount())) {
            return null
        }
        return queryBuilder?.fetchReviews(pageKey, request)
    }

    override fun refresh() {
        if (AccountChecks.isRestricted(SsoUtil.currentAccount())) {
            return
        }
        super.refresh()
        // After the list refresh starts, the current review is refetched in its own coroutine.
        viewModelScope.launch(block = CurrentReviewFetchCoroutine(this, null))
    }

    public fun deleteReview(review: ReviewData) {
        // A new RequestState replaces any earlier delete result before the delete coroutine is
        // launched.
        deleteReviewState.value = RequestState()
        viewModelScope.launch(block = DeleteReviewCoroutine(review, this, null))
    }
}
