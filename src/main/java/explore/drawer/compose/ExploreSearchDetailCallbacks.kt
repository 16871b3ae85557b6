/*
 * Serves the explore detail fragment in two roles: tab labeller for TabLayoutMediator and listener
 * for fragment results. Tab titles come from the fragment's tabs enum at each pager position. A
 * review result is stored in the reviews view model, and the reviews are then reloaded there.
 */
package explore.drawer.compose

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchDetailFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewFragmentFactory
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class ExploreSearchDetailCallbacks(private val fragment: ExploreSearchDetailFragment) : TabLayoutMediator.TabConfigurationStrategy, FragmentResultListener {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val context = fragment.context
        if (context != null) {
            // A position beyond fragment.tabs throws IllegalStateException rather than leaving the
            // tab blank. While the fragment has no context, the tab stays untitled.
            val tabItem = (fragment.tabs.getOrNull(position) ?: error("Explore details tab without an associated enum."))
            tab.text = when (tabItem) {
                ExploreSearchDetailFragment.ExploreSearchTab.Overview ->
                    context.getString(R.string.title_explore_details_tab_details)
                ExploreSearchDetailFragment.ExploreSearchTab.Reviews ->
                    context.getString(R.string.title_explore_details_tab_reviews)
                ExploreSearchDetailFragment.ExploreSearchTab.Photos ->
                    context.getString(R.string.title_explore_details_tab_photos)
            }
        }
    }

    /**
     * The request key is ignored, so every result delivered to this listener is treated as an
     * updated review.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val updatedReview = ReviewFragmentFactory.getUpdatedReview(bundle)
        val viewModel = fragment.getReviewsViewModel()
        // The pending review is stored before the reload is launched, so it is already in place
        // when loadReviewsCoroutine runs in the view model's scope.
        viewModel.pendingState.value = updatedReview
        viewModel.viewModelScope.launch { loadReviewsCoroutine(viewModel) }
    }
}
