package app.dive.reviews

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment

class ReviewDropdownMenuContent(
    private val selectedState: MutableState<Boolean>,
    private val selectedOrder: ExploreSearchReviewFragment.ReviewSortOrder?,
    private val onSelect: (ExploreSearchReviewFragment.ReviewSortOrder) -> Unit,
    private val sortOrders: List<ExploreSearchReviewFragment.ReviewSortOrder>
) {

    @Composable
    operator fun invoke(paddingValues: ColumnScope) {
        // There is one item per sort order, in list order. A click calls onSelect and then
        // collapses the menu through selectedState, its expanded state. The icon marks the entry
        // equal to selectedOrder.
        sortOrders.forEach { sortOrder ->
            DropdownMenuItem(
                text = {
                    SortOrderLabel(sortOrder).invoke(currentComposer, 0)
                },
                onClick = {
                    onSelect(sortOrder)
                    selectedState.value = false
                },
                leadingIcon = {
                    SortOrderIcon(sortOrder, selectedOrder).invoke(currentComposer, 0)
                }
            )
        }
    }
}
