package com.garmin.android.apps.dive.ui.explore.drawer

import environment.EnvironmentRules
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import explore.drawer.compose.deleteReviewCoroutine
import explore.drawer.compose.PoiReviewPager
import explore.drawer.compose.PoiReviewSource
import explore.drawer.compose.ReviewRefreshCoroutine
import explore.drawer.compose.ReviewStreamCollector
import app.explore.model.PelsaLin2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.concurrent.withLock
import app.dive.util3.GraphQLResponse
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.dive.util3.SsoUtil

/**
 * Every loading entry point returns early for restricted accounts, so they never issue review
 * queries.
 */
public class PelsaLinReviewsViewModel : LazyColumnPaginatedViewModel<ReviewData>() {
    /** The calling user's own review of [currentSite]; its stream sets [currentReviewState]. */
    public var queryBuilder: PoiReviewSource? = null
    public var currentReviewQueryBuilder: PoiReviewPager? = null
    /** The review list's pages for [currentSite], in the chosen sort order. */
    public var reviewLoader: PoiReviewPager? = null
    /** The site whose reviews are listed. */
    public val currentSite: MutableStateFlow<PelsaLin2?> = MutableStateFlow(null)
    /** Collects the stream of the user's own review; at most one runs at a time. */
    public var collectorJob: Job? = null
    public val currentReviewState: MutableStateFlow<ReviewData?> = MutableStateFlow(null)
    public val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /** A review that was just edited or created, until the list shows it. */
    public val pendingState: MutableStateFlow<ReviewData?> = MutableStateFlow(null)
    /** The screens and the delete coroutine read [pendingState] under this name. */
    public val pendingAction: MutableStateFlow<ReviewData?> get() = pendingState
    /** The delete coroutine reports its result here. */
    public val reviewActionResult: MutableStateFlow<ServerResponse<Unit>?> get() = deleteReviewState
    public val deleteReviewState: MutableStateFlow<ServerResponse<Unit>?> = MutableStateFlow(null)
    public val sortOrder: MutableState<ExploreSearchReviewFragment.ReviewSortOrder> =
        mutableStateOf(ExploreSearchReviewFragment.ReviewSortOrder.Relevant)
    public val deleteReviewFlow: StateFlow<ServerResponse<Unit>?> = deleteReviewState.asStateFlow()
    public val currentReview: StateFlow<ReviewData?> = currentReviewState.asStateFlow()
    /**
     * Starts eagerly in viewModelScope and reports false until the combined flows first emit. True
     * while the screen's own load runs or the list loads its first page or refreshes.
     */
    public val reviewsState: StateFlow<Boolean> =
        combine(loadingState, loadState) { loading, state ->
            loading || state == ListState.LOADING || state == ListState.REFRESHING
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false,
        )
    public val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    /** The review screen reads [currentSite], [reviewsState], the listed items and [currentReview] under these names. */
    public val selectedSite: StateFlow<PelsaLin2?> get() = currentSite
    public val isLoading: StateFlow<Boolean> get() = reviewsState
    public val reviews: StateFlow<List<ReviewData>> get() = items
    public val myReview: StateFlow<ReviewData?> get() = currentReview

    // Refetches the current review; failures are only logged.
    public suspend fun fetchCurrentReview() {
        if (EnvironmentRules.isRestricted(SsoUtil.getEnvironment())) {
            return
        }
        try {
            // Without a queryBuilder nothing is queried.
            val pager = queryBuilder ?: return
            // Only page 0 is requested.
            val query = pager.buildQuery(0)
            val response = ApolloService.enqueueQueryAsync(query, ApolloResponseFetchers.NETWORK_ONLY)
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
        if (EnvironmentRules.isRestricted(SsoUtil.getEnvironment())) {
            return
        }
        load(false)
    }

    /**
     * Null means no page flow, either for a restricted account or when no reviewLoader is set.
     */
    override suspend fun fetchPage(cachePolicy: ResponseFetcher): Flow<GraphQLResponse<List<ReviewData>>>? {
        if (EnvironmentRules.isRestricted(SsoUtil.getEnvironment())) {
            return null
        }
        return reviewLoader?.fetchReviews(page, cachePolicy)
    }

    /** Follows the user's own review of the current site until the stream ends. */
    public suspend fun collectReviewUpdates() {
        ReviewStreamCollector(this)()
    }

    override fun refresh() {
        if (EnvironmentRules.isRestricted(SsoUtil.getEnvironment())) {
            return
        }
        super.refresh()
        // After the list refresh starts, the current review is refetched in its own coroutine.
        viewModelScope.launch { ReviewRefreshCoroutine(this@PelsaLinReviewsViewModel)() }
    }

    /**
     * Starts the list over for a new site or sort order: the running loads are cancelled and the
     * loaded items dropped before the first page is requested, so no page of the old list is merged
     * into the new one.
     */
    public fun loadFirstPage() {
        lock.withLock {
            cancelAll()
            items.value = emptyList()
        }
        loadMore()
    }

    /** Reloads the list from its first page, and the current review with it. */
    public fun loadReviews() {
        refresh()
    }

    public fun removeReview(identifier: String) {
        removeItem(identifier)
    }

    public fun deleteReview(review: ReviewData) {
        // A pending response (no result, no error) replaces any earlier delete result before the
        // delete coroutine is launched.
        deleteReviewState.value = ServerResponse()
        viewModelScope.launch { deleteReviewCoroutine(review, this@PelsaLinReviewsViewModel) }
    }
}
