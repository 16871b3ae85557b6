/*
 * A composable lazy-list item that lays out the review sort control: a full-width column holding a
 * dropdown menu. The menu is given the four review sort orders and the current order, and each
 * choice is routed to the activity's onSortOrderSelected.
 */
package app.dive.reviews

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity

class SortOrderDropdownItem(
    private val sortOrder: ExploreSearchReviewFragment.ReviewSortOrder,
    private val activity: MyDiveReviewsActivity
) {

    @Composable
    operator fun invoke(paddingValues: LazyItemScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The column fills the width so that align(Alignment.End) pushes the menu to the
            // trailing edge, which overrides the column's Start alignment for this one child.
            ReviewDropdownMenu(
                listOf(
                    ExploreSearchReviewFragment.ReviewSortOrder.Newest,
                    ExploreSearchReviewFragment.ReviewSortOrder.Oldest,
                    ExploreSearchReviewFragment.ReviewSortOrder.Helpful,
                    ExploreSearchReviewFragment.ReviewSortOrder.Alphabetical
                ),
                sortOrder,
                Modifier.align(Alignment.End),
                activity::onSortOrderSelected
            )
        }
    }
}
