/*
 * Shows the reviews written under the account from SsoUtil.getAccountId in a paged, sortable
 * Compose list, with an empty state that sends the user to explore to write one. onCreate sets the
 * Compose content, then builds a ReviewPagingSource for that account and the current sort and
 * loads the first page. Later loads come from a sort change, an edit-review fragment result or a
 * listState emission. myDiveReviewsView reads the view model's items and loadState flows to choose
 * between the empty view and the sort header with review rows, and it draws a loading overlay on
 * top. The initial load and a sort change run the same steps: rebuild the query, cancel pending
 * work, then load without refresh.
 */
package com.garmin.android.apps.dive.ui.profile.myDiveReviews

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectWithLifecycle
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.explore.ExploreActivity
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import app.reviews.ReviewLikeManager
import lists.PaginatedLazyColumn
import app.ui.compose2.showBlurredLoadingView
import app.dive.util3.MessageUtil
import app.dive.reviews.ReviewPagingSource
import app.dive.util3.SsoUtil
import theme.GdsTheme
import theme2.defaultColor

/**
 * The view model comes from viewModels(), so it outlives configuration changes. Its
 * selectedTimestamp lets a recreated activity skip the initial load.
 */
class MyDiveReviewsActivity
    : BaseActivity() {

    val viewModel: MyDiveReviewsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content is set before any load starts. The composable redraws as the view model's
        // flows change, and the userId argument here is always null.
        setComposeContent { myDiveReviewsView(null) }

        setTitle(getString(R.string.my_reviews_title))

        // This account id is used both for the reuse check below and as the key of the paging
        // source.
        val accountId = SsoUtil.getAccountId()
        // Rebuild the paging source and reload only when the account differs from the last load
        if (viewModel.selectedTimestamp != accountId) {
            // The account is recorded before loading, so a later onCreate with the same account,
            // such as after a rotation, skips this block.
            viewModel.selectedTimestamp = accountId
            // The query uses the current sortOrder value, which is Newest by default.
            viewModel.reviewQuery = ReviewPagingSource(
                accountId,
                viewModel.sortOrder
                    .value
                    .toSortMethod(),
                viewModel.pageSize,
            )
            // Work started for any earlier query is cancelled before the first load of the new
            // one.
            viewModel.cancelAll()
            viewModel.load(
                refresh = false,
            )
        }

        // Any result under this key triggers a refresh so an edited review shows, and the payload
        // is ignored. The listener is tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(
            "EditReviewBottomSheetFragment",
            this,
        ) { _, _ ->
            viewModel.load(refresh = true)
        }

        // Failed likes raise a shared flag in ReviewLikeManager, and this activity shows the error
        // for it.
        collectWithLifecycle(
            this,
            ReviewLikeManager.failureState,
            null,
        ) { show ->
            if (show) {
                MessageUtil.showErrorMessage(this)
                // The flag is reset so the same failure is not reported again the next time the
                // flag is collected.
                ReviewLikeManager.failureState.value = false
            }
        }

        collectWithLifecycle(
            this,
            viewModel.listState,
            null,
        ) {
            // Each emission requests a refresh and its value is ignored. listState is a StateFlow,
            // so its current value is emitted when collection begins, and this also refreshes at
            // that point.
            viewModel.load(refresh = true)
        }
    }

    @Composable
    fun myDiveReviewsView(userId: Long?) {
        val context = LocalContext.current

        // The list state is remembered, so the scroll position survives recomposition.
        val lazyListState = rememberLazyListState()
        val reviews = viewModel.items.collectAsState()
        // sortOrder is Compose state, so reading .value here makes this composable recompose when
        // the sort changes.
        val sortOrder = viewModel.sortOrder.value
        val reviewsLoadState = viewModel.loadState.collectAsState()

        // itemCount comes from PaginatedLazyColumn and is used below as an index into reviews, so
        // it must not exceed the list's size.
        PaginatedLazyColumn(
            paginatedViewModel = viewModel,
            lazyListState = lazyListState,
        ) { itemCount ->
            // Empty once every page has loaded and none held a review.
            val isEmpty = reviews.value.isEmpty() &&
                reviewsLoadState.value == LazyColumnPaginatedViewModel.ListState.PAGINATION_EXHAUST

            // Both conditions must hold. While loading, or before the last page, a list with no
            // reviews takes the else branch and shows only the sort header.
            if (isEmpty) {
                item {
                    // Takes up the whole screen/parent height that is the LazyColumn.
                    emptyStateView(
                        modifier = Modifier
                            .fillParentMaxHeight(),
                    )
                }
            } else {
                item {
                    // The sort header is the first lazy item, so it scrolls with the reviews.
                    ReviewSortByComponent(
                        sortOrder = sortOrder,
                        onSortOrderChange = { newSort -> onSortOrderSelected(newSort) },
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 4.dp),
                        isSortable = true,
                    )
                }

                reviews.value.let {
                    // Keying rows by reviewId keeps each row's state with its review when the sort
                    // reorders them. LazyColumn requires keys to be unique, so a duplicate
                    // reviewId throws.
                    items(
                        count = itemCount,
                        key = { index ->
                            it[index].reviewId
                        },
                    ) { index ->
                        it[index].apply {
                            // apply makes the review the receiver, so poiUUID in navToWebUrl is
                            // that review's site.
                            ReviewItemComponent(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp),
                                reviewData = this,
                                reviewSortOrder = sortOrder,
                                onReportClickListener = { isForPhotos ->
                                    // The help screen explains why the review or its photos
                                    // were hidden.
                                    context.startActivity(
                                        ReportedReviewHelpActivity.createIntent(context, isForPhotos),
                                    )
                                },
                                onLikeClickListener = { review ->
                                    ReviewLikeManager.saveReview(review)
                                },
                                navToWebUrl = {
                                    // Opens the reviewed dive site in explore.
                                    context.startActivity(
                                        Intent(context, ExploreActivity::class.java)
                                            .putExtra(ExploreActivity.StartingPOIUUIDKey, poiUUID),
                                    )
                                },
                            )
                        }
                    }
                }
            }
        }

        // The overlay is emitted after the list, so it draws over it, and only in the LOADING
        // state.
        if (reviewsLoadState.value == LazyColumnPaginatedViewModel.ListState.LOADING) {
            showBlurredLoadingView(Color.Transparent, 0f)
        }
    }

    /**
     * A pick from the review sort menu: the same steps as the sort component's onSortOrderChange
     * in myDiveReviewsView.
     */
    fun onSortOrderSelected(newSort: com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment.ReviewSortOrder) {
        // The sort is set first, so the header and rows recompose with the new choice.
        viewModel.sortOrder.value = newSort
        // While no account has been recorded, the query is not rebuilt and the load below uses the
        // existing reviewQuery.
        viewModel.selectedTimestamp?.let { accountId ->
            viewModel.reviewQuery = ReviewPagingSource(
                accountId,
                newSort.toSortMethod(),
                viewModel.pageSize,
            )
        }
        viewModel.cancelAll()
        viewModel.load(refresh = false)
    }

    @Composable
    fun emptyStateView(modifier: Modifier) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(
                    GdsTheme.colors.background,
                    RoundedCornerShape(8.dp),
                )
                .padding(
                    16.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // composition.value is null until the raw resource is parsed, and the animation draws
            // nothing until then.
            val composition = rememberLottieComposition(
                LottieCompositionSpec.RawRes(resId = R.raw.review),
            )

            LottieAnimation(
                composition = composition.value,
                modifier = Modifier
                    .padding(
                        top = 24.dp,
                    )
                    .width(160.dp)
                    .height(160.dp),
            )

            Text(
                text = stringResource(id = R.string.hmmm_this_is_awkward),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 24.dp,
                        end = 16.dp,
                    ),
                style = GdsTheme.typography.titleStyle.defaultColor(),
            )
            // The lowercase review word is passed as the format argument of the message string.
            Text(
                text = stringResource(
                    id = R.string.please_go_write_and_publish_a,
                    stringResource(id = R.string.review_lowercase_s),
                ),
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                    ),
                style = GdsTheme.typography.bodyStyle.defaultColor(),
                textAlign = TextAlign.Center,
            )

            // Explore opens here without a starting POI extra, unlike the row's site link.
            PrimaryButton(
                text = stringResource(id = R.string.go_write),
                onClick = {
                    startActivity(
                        Intent(
                            this@MyDiveReviewsActivity,
                            ExploreActivity::class.java,
                        ),
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 32.dp,
                    ),
                style = ButtonStyle.Utility,
            )
        }
    }
}
