/*
 * Builds a single scrolling overview column for a `PelsaLin2`. From top to bottom it shows the
 * name block, template info, gallery, a label, the current user's review card or add-review
 * button, the review list and an optional note banner. Every action is handed back to the caller
 * through callbacks. The list's scroll position is reported outward and reset to the top when
 * `pelsaLin` changes. `LocationDropdownMenu` is a separate menu whose open state lives in a
 * caller-owned `MutableState<Boolean>`.
 */
@file:JvmName("ExploreSearchOverview")

package explore.drawer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.garmin.android.apps.dive.ui.common.compose.components.StyledDropdownMenu
import com.garmin.android.apps.dive.ui.explore.drawer.ProfileImageCallback
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import app.explore.model.PelsaLin2
import app.reviews.ReviewLikeManager
import components.AddReviewButton
import review.ReviewCard
import theme.AppTheme

/**
 * The menu is open while `shouldExpand` is true, and dismissing it sets the value to false. The
 * same state object is handed on to `LocationMenuItems` along with the site.
 */
@Composable
fun LocationDropdownMenu(
    site: PelsaLin2,
    shouldExpand: MutableState<Boolean>,
) {
    // The context is read here in composable scope, because `LocalContext` cannot be read from
    // plain callbacks, and it is then passed to the menu items.
    val context = LocalContext.current
    StyledDropdownMenu(
        shouldExpand.value,
        { shouldExpand.value = false },
    ) {
        LocationMenuItems(pelsaLin = site, context = context, expanded = shouldExpand)
    }
}

/**
 * A null review shows the add-review button, which passes the chosen star rating to `addReview`.
 */
@Composable
fun CurrentUserReviewView(
    title: String?,
    currentUserReview: ReviewData?,
    addReview: (Int) -> Unit,
    onReviewOverflowItemSelected: (ReviewData, ReviewDropdownMenuItem) -> Unit,
    reportedReviewId: Long?,
    didPressHelpForReportedContent: (Boolean) -> Unit,
    refreshUserReview: () -> Unit,
) {
    // The overflow callback pairs the action with the review captured here. The card's key string
    // is the review id followed by "-OverviewTab", so id 42 gives "42-OverviewTab".
    Column(modifier = Modifier.fillMaxWidth()) {
        // Without a review of the current user, offer to write one
        currentUserReview?.let { review ->
            ReviewCard(
                Modifier.background(AppTheme.colors.cardBackground),
                review,
                ReviewLikeManager,
                "${review.id}-OverviewTab",
                { action -> onReviewOverflowItemSelected(currentUserReview, action) },
                reportedReviewId,
                onHelpPressed = { didPressHelpForReportedContent(it) },
                onRefresh = refreshUserReview,
            )
        } ?: AddReviewButton(title) { addReview(it) }
    }
}

/**
 * [reviewTitle] is the signed-in user's profile image URL, shown beside the stars of the
 * add-review button; [showAddReviewOption] is true while the reviews load; [reportedReviewId] is
 * the signed-in user's profile id, which marks the user's own reviews.
 */
@Composable
fun ExploreSearchOverview(
    pelsaLin: PelsaLin2?,
    alternateNames: String?,
    location: String?,
    coordinates: String?,
    depthLabel: String?,
    reviewTitle: String?,
    showAddReviewOption: Boolean,
    lazyColumnListState: LazyListState,
    userReviews: List<ReviewData>?,
    selectedUserReview: ReviewData?,
    galleryState: List<Any>?,
    galleryViewConfig: ProfileImageCallback,
    onPressedSeeAllGallery: () -> Unit,
    onPressedSeeAllReviews: () -> Unit,
    onScrollStateChanged: (scrolled: Boolean) -> Unit,
    addReview: (Int) -> Unit,
    onReviewOverflowItemSelected: (ReviewData, ReviewDropdownMenuItem) -> Unit,
    showCorrectionNoteBanner: Boolean,
    reportedReviewId: Long?,
    didPressHelpForReportedContent: (Boolean) -> Unit,
    refreshUserReview: () -> Unit,
    refreshReview: (Long) -> Unit,
) {
    // This is true once the list is scrolled away from its very top. Because of `derivedStateOf`,
    // readers update only when that boolean flips, not on every scroll offset.
    val scrolled by remember { derivedStateOf { lazyColumnListState.canScrollBackward } }
    // This connection lets the lazy list take part in nested scrolling with an enclosing
    // View-based parent.
    val nestedScrollInteropConnection = rememberNestedScrollInteropConnection()
    // The value survives recompositions and starts as null, so a first `pelsaLin` of null triggers
    // no scroll.
    var previousPelsaLin by remember { mutableStateOf<PelsaLin2?>(null) }

    // If the list is empty but a selected review exists, this is still true. It is false only when
    // both are missing.
    val hasReviews = !userReviews.isNullOrEmpty() || selectedUserReview != null

    // Keyed on `scrolled`, the callback runs once on first composition with the initial value and
    // then again each time the value flips. There is nothing to clean up.
    DisposableEffect(scrolled) {
        onScrollStateChanged.invoke(scrolled)
        onDispose { }
    }

    // Start at the top of the list whenever another dive site is shown
    LaunchedEffect(pelsaLin) {
        // The effect restarts only when the key changes. The comparison also skips the case where
        // both values are null, as on a first launch with no site.
        if (previousPelsaLin != pelsaLin) {
            previousPelsaLin = pelsaLin
            // This suspends until the list has jumped, without animation, to the first item.
            lazyColumnListState.scrollToItem(0)
        }
    }

    // The order of the calls below is the order of the rows on screen.
    LazyColumn(
        modifier = Modifier
            .background(AppTheme.colors.background)
            .nestedScroll(
                connection = nestedScrollInteropConnection,
            ),
        state = lazyColumnListState,
    ) {
        // Name
        name(
            pelsaLin = pelsaLin,
            alternateNames = alternateNames,
            location = location,
            coordinates = coordinates,
        )
        // Diveinfo
        templates(pelsaLin = pelsaLin, depthLabel = depthLabel)
        // Gallery
        gallery(
            images = galleryState,
            config = galleryViewConfig,
            onSeeMoreClick = onPressedSeeAllGallery,
        )
        item { ExploreOverviewLabel() }
        // Current user review
        item {
            // `reviewTitle` becomes the add-review button's title, and a null `selectedUserReview`
            // shows that button instead of a card.
            CurrentUserReviewView(
                reviewTitle,
                selectedUserReview,
                addReview,
                onReviewOverflowItemSelected,
                reportedReviewId,
                didPressHelpForReportedContent,
                refreshUserReview,
            )
        }
        // User Review(s)
        reviews(
            pelsaLin = pelsaLin,
            title = reviewTitle,
            reviewsList = userReviews,
            hasReviews = hasReviews,
            onSeeMoreClick = onPressedSeeAllReviews,
            reviewsLoading = showAddReviewOption,
            addReview = addReview,
            onOverflowItemSelected = onReviewOverflowItemSelected,
            reportedReviewId = reportedReviewId,
            didPressHelpForReportedContent = didPressHelpForReportedContent,
            refreshReview = refreshReview,
        )

        // When the flag is set, the banner is the last row, after all reviews.
        if (showCorrectionNoteBanner) {
            exploreNoteBanner(addReview = addReview)
        }
    }
}
