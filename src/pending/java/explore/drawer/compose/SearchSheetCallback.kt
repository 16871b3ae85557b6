package explore.drawer.compose

import android.view.View
import com.garmin.android.apps.dive.ui.explore.DrawerListData
import com.garmin.android.apps.dive.ui.explore.TextQuery
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Sheet callback that fades out the show button while the sheet slides up
 * and clears the search focus once the sheet settles.
 */
class SearchSheetCallback(
    private val fragment: ExploreSearchListFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Slide events can arrive after the fragment's view is gone, so they are ignored then.
        if (fragment.view == null) return

        // fully visible below 25% of the slide, hidden above 45%, faded in between
        val alpha = if (slideOffset < 0.25f) {
            1f
        } else if (slideOffset > 0.45f) {
            0f
        } else {
            // Linear fade between offsets 0.25 and 0.45. For example, 0.35 gives 1 - 0.10/0.20 =
            // 0.5.
            val newOffset = slideOffset - 0.25f
            val range = 0.45f - 0.25f
            1 - newOffset / range
        }

        fragment.mShowButton.alpha = alpha
        fragment.onSheetSlide()
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Expanded, dragging and settling states leave focus and results untouched.
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN,
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                fragment.mSearchField.clearFocus()

                val searchFieldText = fragment.mSearchField.text
                if (searchFieldText.isNullOrEmpty()) {
                    // This cast throws if the drawer state is not DrawerListData.
                    val currentState = fragment.viewModel.drawerList.state.value as DrawerListData
                    if (currentState.resultsType is TextQuery) {
                        // Go back to the default results once the text of a text query has been cleared.
                        fragment.viewModel.reloadResults(true)
                    }
                }
            }
            else -> {}
        }
    }
}
