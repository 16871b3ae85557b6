package review

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.reviews.HelpfulButtonContent
import app.reviews.ReviewLikeService
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import org.joda.time.format.DateTimeFormat

/**
 * One review of a dive site on the overview, as a plain Material 3 card: the reviewer, the stars,
 * the date, the text and the counts, with a menu of the review actions (the author may edit or
 * delete the review, anyone else may report it). The review shown is the like service's latest
 * copy of it once there is one. When the author is [currentUserId] and the review or its photos
 * are hidden, a note says so, and its help button reports whether the photos are the cause.
 * [onRefresh] is the caller's way to reload the review; the card itself only shows it.
 */
@Composable
fun ReviewCard(
    modifier: Modifier,
    review: ReviewData,
    likeService: ReviewLikeService,
    tag: String,
    onAction: (ReviewDropdownMenuItem) -> Unit,
    currentUserId: Long?,
    onHelpPressed: (Boolean) -> Unit,
    onRefresh: () -> Unit,
) {
    val latest by likeService.fetchReview(review.reviewId).collectAsState()
    val shown = latest ?: review
    val isOwnReview = currentUserId != null && review.reviewedBy.playerProfileId == currentUserId
    val menuExpanded = remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag(tag)
    ) {
        if (isOwnReview && (shown.hidden || shown.hasHiddenPhotos)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(
                        if (shown.hasHiddenPhotos) {
                            R.string.hidden_photos_this_review_is_visible_only_to_you_because_you_may_have_personal_information_on_your_photos
                        } else {
                            R.string.hidden_review_this_review_is_visible_only_to_you_because_you_may_have_personal_information_on_your_review
                        }
                    ),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodySmall,
                )
                TextButton(onClick = { onHelpPressed(shown.hasHiddenPhotos) }) {
                    Text(text = stringResource(R.string.help))
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = shown.reviewedBy.profileName.orEmpty(),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            Box {
                IconButton(onClick = { menuExpanded.value = true }) {
                    Icon(
                        painter = painterResource(R.drawable.common_more_vert_24px),
                        contentDescription = null,
                    )
                }
                DropdownMenu(
                    expanded = menuExpanded.value,
                    onDismissRequest = { menuExpanded.value = false },
                ) {
                    val actions = if (isOwnReview) {
                        listOf(ReviewDropdownMenuItem.Edit, ReviewDropdownMenuItem.Delete)
                    } else {
                        listOf(ReviewDropdownMenuItem.Report)
                    }
                    actions.forEach { action ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = stringResource(
                                        when (action) {
                                            ReviewDropdownMenuItem.Edit -> R.string.edit
                                            ReviewDropdownMenuItem.Delete -> R.string.delete
                                            ReviewDropdownMenuItem.Report -> R.string.report
                                        }
                                    )
                                )
                            },
                            onClick = {
                                menuExpanded.value = false
                                onAction(action)
                            },
                        )
                    }
                }
            }
        }
        Row {
            val stars = shown.starRating.coerceIn(0, 5)
            Text(
                text = "★".repeat(stars) + "☆".repeat(5 - stars),
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = DateTimeFormat.mediumDate().print(shown.submissionDate.dateTime),
                style = MaterialTheme.typography.bodySmall,
            )
        }
        shown.reviewText?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        val photoCount = shown.images?.size ?: 0
        if (photoCount > 0) {
            Text(
                text = "${stringResource(R.string.photos)}: $photoCount",
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.labelLarge,
            )
        }
        // The helpful vote with its count: the like service flips it at once and sends it.
        TextButton(onClick = { likeService.saveReview(shown) }, modifier = Modifier.padding(top = 8.dp)) {
            HelpfulButtonContent(shown)
        }
    }
}
