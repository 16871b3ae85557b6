package com.garmin.android.apps.dive.ui.profile.myDiveReviews

import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import paging.PageRequest
import app.dive.reviews.ReviewPagingSource

class MyDiveReviewsViewModel : LazyColumnPaginatedViewModel<ReviewData>() {

    /**
     * Holds the account id of the last load, and is null until onCreate sets it.
     */
    var selectedTimestamp: Long? = null

    /**
     * Returns null while no query has been set.
     */
    override suspend fun fetchPage(nextPageToFetch: PageRequest): Flow<ReviewData>? {
        return reviewQuery?.load(currentPage, nextPageToFetch)
    }

    var reviewQuery: ReviewPagingSource? = null
    /**
     * Compose state, so the sort header recomposes on change. It starts at Newest.
     */
    val sortOrder = mutableStateOf(ExploreSearchReviewFragment.ReviewSortOrder.Newest)

    /**
     * Each emission forces a reload in the activity.
     */
    val mutableListState = MutableStateFlow<List<ReviewData>?>(null)
    val listState = mutableListState.asStateFlow()
}
