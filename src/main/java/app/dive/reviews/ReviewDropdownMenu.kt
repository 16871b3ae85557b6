/*
 * Draws a sort-order button showing the current order's label and a chevron. Clicking the button
 * toggles a remembered expanded flag, which opens a rounded dropdown filled by
 * ReviewDropdownMenuContent. The same state object is shared with that content, and a chosen order
 * is passed straight back through editSortOrder.
 */
package app.dive.reviews

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment.ReviewSortOrder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.StyledDropdownMenu
import theme.GdsTheme
import theme2.getColors

@Composable
fun ReviewDropdownMenu(
    reviewSortOrders: List<ReviewSortOrder>?,
    selectedSortOrder: ReviewSortOrder,
    modifier: Modifier,
    editSortOrder: (ReviewSortOrder) -> Unit
) {

    // The state object itself is kept, not just the delegated value, because it is handed to the
    // menu content below so that content reads and writes the same expanded flag.
    val expandedState = remember { mutableStateOf(false) }
    var isExpanded by expandedState

    TextButton(
        onClick = { isExpanded = !isExpanded },
        modifier = modifier,
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp)
    ) {
        // Relevant, Helpful, HighestRated and LowestRated are wrapped in the sort-by label string
        // with their displayString as the argument, while Newest, Oldest and Alphabetical show
        // displayString alone.
        val title = when (selectedSortOrder) {
            ReviewSortOrder.Relevant,
            ReviewSortOrder.Helpful,
            ReviewSortOrder.HighestRated,
            ReviewSortOrder.LowestRated -> {
                stringResource(
                    R.string.com_garmin_android_apps_dive_explore_reviews_sort_by_label,
                    selectedSortOrder.displayString
                )
            }
            ReviewSortOrder.Newest,
            ReviewSortOrder.Oldest,
            ReviewSortOrder.Alphabetical -> {
                selectedSortOrder.displayString
            }
        }
        Text(
            text = title,
            color = getColors().text,
            style = GdsTheme.defaultTheme.label
        )

        Spacer(modifier = Modifier.size(8.dp))

        Icon(
            painter = painterResource(id = R.drawable.explore_chevron_down_72010),
            contentDescription = stringResource(id = R.string.com_garmin_android_apps_dive_talk_select_sort_order),
            tint = getColors().icon,
            modifier = Modifier.size(24.dp)
        )
        // Copies the current theme's shapes, replacing only extraSmall with 20dp rounded corners
        // for the dropdown composed inside.
        MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(20.dp))) {
            StyledDropdownMenu(expanded = isExpanded, onDismissRequest = { isExpanded = false }) {
                // ReviewDropdownMenuContent returns a function that is invoked at once with the
                // menu's own scope as receiver; orEmpty turns a null sort order list into an empty
                // one.
                ReviewDropdownMenuContent(
                    selectedState = expandedState,
                    selectedOrder = selectedSortOrder,
                    onSelect = editSortOrder,
                    sortOrders = reviewSortOrders.orEmpty()
                )(this)
            }
        }
    }
}
