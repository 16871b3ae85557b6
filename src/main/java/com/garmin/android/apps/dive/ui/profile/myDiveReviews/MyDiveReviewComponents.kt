package com.garmin.android.apps.dive.ui.profile.myDiveReviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment.ReviewSortOrder
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData

/**
 * Shows the current sort order; when [isSortable], tapping it opens a menu of all sort orders and
 * a pick is handed to [onSortOrderChange].
 */
@Composable
fun ReviewSortByComponent(
    sortOrder: ReviewSortOrder,
    onSortOrderChange: (ReviewSortOrder) -> Unit,
    modifier: Modifier = Modifier,
    isSortable: Boolean,
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        TextButton(onClick = { expanded = true }, enabled = isSortable) {
            Text(text = sortOrder.displayString, style = MaterialTheme.typography.labelLarge)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            ReviewSortOrder.entries.forEach { order ->
                DropdownMenuItem(
                    text = { Text(order.displayString) },
                    onClick = {
                        expanded = false
                        onSortOrderChange(order)
                    },
                )
            }
        }
    }
}

/**
 * One review of the user: the reviewed site (tapping it calls [navToWebUrl]), the star rating, the
 * text and the helpful count with its vote button. A hidden review, or one with hidden photos,
 * shows the matching notice; tapping it calls [onReportClickListener] with true when only photos
 * are hidden. [reviewSortOrder] is the order the list is sorted by.
 */
@Composable
fun ReviewItemComponent(
    modifier: Modifier = Modifier,
    reviewData: ReviewData,
    reviewSortOrder: ReviewSortOrder,
    onReportClickListener: (Boolean) -> Unit,
    onLikeClickListener: (ReviewData) -> Unit,
    navToWebUrl: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = reviewData.pelsaLinName.orEmpty(),
            modifier = Modifier.clickable(onClick = navToWebUrl),
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = "★".repeat(reviewData.starRating.coerceIn(0, 5)) + "☆".repeat(5 - reviewData.starRating.coerceIn(0, 5)),
            style = MaterialTheme.typography.bodyMedium,
        )
        reviewData.reviewText?.let { text ->
            Text(text = text, style = MaterialTheme.typography.bodyMedium)
        }
        if (reviewData.hidden || reviewData.hasHiddenPhotos) {
            val isForPhotos = !reviewData.hidden
            val notice = if (isForPhotos) {
                R.string.hidden_photos_this_review_is_visible_only_to_you_because_you_may_have_personal_information_on_your_photos
            } else {
                R.string.hidden_review_this_review_is_visible_only_to_you_because_you_may_have_personal_information_on_your_review
            }
            Text(
                text = stringResource(notice),
                modifier = Modifier.clickable { onReportClickListener(isForPhotos) },
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.error,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.count_user_found_review_helpful, reviewData.helpfulCount.toString()),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodySmall,
            )
            TextButton(onClick = { onLikeClickListener(reviewData) }) {
                val label = if (reviewData.callerMarkedHelpful) {
                    R.string.undo_vote_helpful_content_description
                } else {
                    R.string.vote_helpful_content_description
                }
                Text(text = stringResource(label))
            }
        }
    }
}
