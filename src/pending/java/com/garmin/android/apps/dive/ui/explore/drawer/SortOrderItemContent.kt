/*
 * Composable content for a lazy-list item that draws a full-width bar with a review sort dropdown
 * aligned to its end. It offers every review sort order except Alphabetical and preselects the
 * order currently held in the fragment's reviews view model.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import explore.drawer.compose.ReviewSortCallback
import app.dive.reviews.ReviewDropdownMenu
import theme.GdsTheme

class SortOrderItemContent(private val fragment: ExploreSearchReviewFragment) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier
                .background(GdsTheme.colors.backgroundColor)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            ReviewDropdownMenu(
                values = ExploreSearchReviewFragment.ReviewSortOrder.allValues().filter { it != ExploreSearchReviewFragment.ReviewSortOrder.Alphabetical },
                currentValue = fragment.reviewsViewModel.sortOrder.value,
                modifier = Modifier,
                onValueChanged = remember(fragment) { ReviewSortCallback(fragment, 1) }
            )
        }
    }

}
