/*
 * Shows a site's reviews as a paginated Compose list. onCreateView hosts ReviewScreenContent,
 * which is given this fragment. reviewResults builds the PaginatedLazyColumn on reviewsViewModel
 * and shows an empty-state message only when no fetch is running. ReviewItem draws each row, and
 * tapping a review image opens the media gallery activity. ReviewSortOrder maps each sort choice
 * to its label and to a GraphReviewOrder. onViewCreated removes the "reviews" query whenever the
 * explore view model's selected query emits, and it also collects the pending review actions.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import theme.AppTheme
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.activityViewModels
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.ReviewSortMethod
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import app.dive.util.CommonUtils
import app.dive.util3.SsoUtil
import explore.drawer.compose.GraphReviewOrder
import explore.drawer.compose.ReviewScreenContent
import kotlinx.coroutines.flow.MutableStateFlow
import lists.PaginatedLazyColumn
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import app.reviews.ReviewLikeManager
import reviewui.reviewView
import theme.GdsTheme

/**
 * Review tab of the search detail; its view models are activity-scoped, so their state is shared
 * across the activity.
 */
class ExploreSearchReviewFragment : ExploreSearchDetailChildFragment() {
    internal val profileViewModel by activityViewModels<ProfileViewModel>()

    internal val reviewsViewModel by activityViewModels<PelsaLinReviewsViewModel>()

    private val exploreViewModel by activityViewModels<ExploreViewModel>()

    @Composable
    fun ReviewItem(reviewData: ReviewData, selectedReviewId: Long?, onUpdateReviewScroll: () -> Unit) {
        val ctx = LocalContext.current
        reviewView(
            reviewData = reviewData,
            manager = ReviewLikeManager,
            screen = "${reviewData.id}-ReviewTab",
            selectedReviewId = selectedReviewId,
            imageCallback = { key ->
                val galleryArgs = MediaGalleryViewerFragmentArgs(key = key, source = MediaGallerySource.REVIEW).toBundle()
                ctx.startActivity(Intent(ctx, MediaGalleryActivity::class.java).apply {
                    putExtras(galleryArgs)
                })
            },
            onUpdateReviewScroll = onUpdateReviewScroll,
        )
    }

    /**
     * Takes the review list as model and the query that selects the empty text; both pagination
     * and load state come from reviewsViewModel.
     */
    @Composable
    fun reviewResults(query: String, model: List<ReviewData>, listState: LazyListState, selectedReviewId: Long?) {
        // The empty text appears only while no page is being fetched. During a fetch no
        // placeholder is added.
        val loadState = reviewsViewModel.loadState.collectAsState()

        PaginatedLazyColumn(reviewsViewModel, listState, Modifier.background(GdsTheme.colors.background)) {
            when (loadState.value) {
                LazyColumnPaginatedViewModel.ListState.LOADING,
                LazyColumnPaginatedViewModel.ListState.REFRESHING,
                LazyColumnPaginatedViewModel.ListState.PAGINATING -> {}
                else -> {
                    if (model.isEmpty()) {
                        // "local" and "popular" get their own empty messages; any other query,
                        // including an empty one, gets the reviews-filter message.
                        val emptyText = when (query) {
                            "local" -> R.string.reviews_reviews_empty_nearby_spots
                            "popular" -> R.string.reviews_reviews_empty_popular_spots
                            else -> R.string.reviews_reviews_empty_with_reviews_filter
                        }
                        item {
                            val textStyle = TextStyle(fontSize = 14.sp, textAlign = TextAlign.Center, color = GdsTheme.colors.secondaryText)
                            Column(Modifier.padding(16.dp)) {
                                Text(text = stringResource(id = emptyText), style = textStyle)
                            }
                        }
                    }
                }
            }
            // Reviews are listed whatever the load state is, so existing items stay visible during
            // a fetch.
            itemsIndexed(model) { _, item ->
                Box(modifier = Modifier) {
                    // This list passes a scroll callback that does nothing.
                    ReviewItem(reviewData = item, selectedReviewId) {}
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        profileViewModel.loadActivity(SsoUtil.getAccountId())
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view rather than to window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    ProvideDependency(context, androidx.compose.material.MaterialTheme.colors) {
                        Column {
                            // ReviewScreenContent is built with this fragment, and its result is
                            // invoked with no arguments inside the Column.
                            ReviewScreenContent(this@ExploreSearchReviewFragment)()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sort choices shown to the user; the declaration order is the order the enum's values are
     * listed in.
     */
    enum class ReviewSortOrder {
        Relevant,
        Helpful,
        Newest,
        Oldest,
        HighestRated,
        LowestRated,
        Alphabetical,
        ;

        /**
         * Composable getter, because stringResource can only be read inside a composition.
         */
        val displayString: String
            @Composable
            get() {
                return when (this) {
                    Relevant -> stringResource(R.string.sort_relevant)
                    Helpful -> stringResource(R.string.sort_most_helpful)
                    Newest -> stringResource(R.string.sort_newest_first)
                    Oldest -> stringResource(R.string.sort_oldest_first)
                    HighestRated -> stringResource(R.string.sort_highest_rated)
                    LowestRated -> stringResource(R.string.sort_lowest_rated)
                    Alphabetical -> stringResource(R.string.sort_az)
                }
            }

        /**
         * Oldest and LowestRated have no method of their own: they reuse NEWEST and RATING with
         * the second argument true, while every other choice passes false.
         */
        fun toSortMethod(): GraphReviewOrder {
            return when (this) {
                Relevant -> GraphReviewOrder(ReviewSortMethod.RELEVANT, false)
                Helpful -> GraphReviewOrder(ReviewSortMethod.HELPFUL, false)
                Newest -> GraphReviewOrder(ReviewSortMethod.NEWEST, false)
                Oldest -> GraphReviewOrder(ReviewSortMethod.NEWEST, true)
                HighestRated -> GraphReviewOrder(ReviewSortMethod.RATING, false)
                LowestRated -> GraphReviewOrder(ReviewSortMethod.RATING, true)
                Alphabetical -> GraphReviewOrder(ReviewSortMethod.ALPHABETICAL, false)
            }
        }

        companion object {
        }
    }

    /**
     * The sort label state starts as null, and sortIndex starts at 0, the index of Relevant.
     */
    val sortState: MutableStateFlow<String?> = MutableStateFlow(null)
    var sortIndex = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission removes the "reviews" query from the explore view model; the emitted value
        // itself is not read.
        CommonUtils.launchInViewLifecycle(this, exploreViewModel.selectedQueryFlow) { data ->
            exploreViewModel.removeQuery("reviews")
        }
        // Collected for the view's lifetime with an empty body, so each pending action is taken
        // from the flow and nothing else happens here.
        CommonUtils.launchInViewLifecycle(this, reviewsViewModel.pendingAction) { }
    }
}
