/*
 * Builds the reviews screen from the fragment's view models. It collects the profile, pagination
 * state, loading flag and selected site. It then shows one of three things: a centered spinner
 * while loading, an empty view with sort controls once nothing is left to load, or the review list
 * through fragment.reviewResults. Side effects scroll back to the top when the site changes,
 * re-run a dispatching callback whenever the derived list position changes, and dispatch an action
 * on every resume.
 */
package explore.drawer.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.clicks.DispatchAction
import app.compose.LazyListIndexProvider
import app.explore.model.PelsaLin2
import app.ui.compose.ReviewEmptyView
import app.ui.compose2.showLoadingSpinner
import app.util3.AuthenticationHelper
import theme.GdsTheme
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel

class ReviewScreenContent(private val fragment: ExploreSearchReviewFragment) {

    @Composable
    operator fun invoke() {
        val profile =
            fragment.profileViewModel.profileFlow.collectAsStateWithLifecycle()

        val creators =
            fragment.reviewsViewModel.loadState.collectAsStateWithLifecycle()
        val loading =
            fragment.reviewsViewModel.isLoading.collectAsStateWithLifecycle()
        val reviewScreenState = fragment.reviewsViewModel.selectedSite.collectAsState()

        // Holds the last site seen by the effect below. It starts as null, so the effect can tell
        // the first site apart from a later switch.
        val previouslySharedSiteState =
            remember { mutableStateOf<PelsaLin2?>(null) }
        val listState = rememberLazyListState()

        val paginationCallbacks = remember { derivedStateOf(LazyListIndexProvider(listState, 3)) }

        // reset scroll position when site changes
        LaunchedEffect(reviewScreenState.value) {
            // The scroll resets only on a real switch. Going from site A to site B scrolls to item
            // 0, while the first load (null to A) keeps the position.
            if (reviewScreenState.value?.uuid != previouslySharedSiteState.value?.uuid &&
                previouslySharedSiteState.value != null
            ) {
                listState.scrollToItem(0, 0)
            }
            // The current site is stored even when no scroll happened, so the next change is
            // compared against it.
            previouslySharedSiteState.value = reviewScreenState.value
        }

        // re-run whenever the derived list position changes
        DisposableEffect(paginationCallbacks.value) {
            DispatchingCallback(1, fragment, paginationCallbacks).invoke(this) as DisposableEffectResult
        }

        // runs on every resume of the screen
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            DispatchAction(28, fragment, paginationCallbacks).invoke()
        }

        // While loading, the spinner replaces the whole screen, and the review flows are not
        // collected.
        if (loading.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = GdsTheme.colors.background),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                showLoadingSpinner()
            }
        } else {
            val reviewDataListSharedFlow =
                fragment.reviewsViewModel.reviews.collectAsState()
            val myPelsaLinReviewDataSharedFlow =
                fragment.reviewsViewModel.myReview.collectAsState()
            // All three conditions must hold for the empty view. With no reviews and no own review
            // but pagination not yet exhausted, the results branch is still shown, so paging can
            // continue.
            if (reviewDataListSharedFlow.value.isEmpty() && myPelsaLinReviewDataSharedFlow.value == null && creators.value == LazyColumnPaginatedViewModel.ListState.PAGINATION_EXHAUST) {

                ReviewEmptyView(
                    fragment.sortState.collectAsState().value ?: "",
                    ReviewSortCallback(fragment, 2)
                )
            } else {
                val profileImg =
                    profile.value?.profileImgLarge
                val reviewDataList = reviewDataListSharedFlow.value
                // A missing profile image is passed as an empty string. The user id is null when
                // there is no active account.
                fragment.reviewResults(
                    profileImg.orEmpty(), reviewDataList, listState,
                    AuthenticationHelper.getActiveAccount()?.connectData?.userProfileID
                )
            }
        }
    }
}
