package reviewui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.garmin.android.apps.dive.R
import androidx.compose.ui.unit.dp
import app.reviews.ReviewLikeService
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import org.joda.time.format.DateTimeFormat

/**
 * One review of a dive site's review tab, as a plain Material 3 layout: the reviewer, the stars,
 * the date, the text, the helpful count and the number of photos. The review shown is the
 * service's latest copy of it once there is one. A tap on the photo line hands the review's id to
 * [imageCallback]; the review whose id is [selectedReviewId] is set off by a tinted background.
 */
@Composable
fun reviewView(
    reviewData: ReviewData,
    manager: ReviewLikeService,
    screen: String,
    selectedReviewId: Long?,
    imageCallback: (String) -> Unit,
    onUpdateReviewScroll: () -> Unit,
) {
    val latest by manager.fetchReview(reviewData.reviewId).collectAsState()
    val review = latest ?: reviewData
    val background = if (review.reviewId == selectedReviewId) {
        MaterialTheme.colorScheme.surfaceVariant
    } else {
        MaterialTheme.colorScheme.surface
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(background)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag(screen)
    ) {
        Row {
            Text(
                text = review.reviewedBy.profileName.orEmpty(),
                style = MaterialTheme.typography.titleSmall,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "★".repeat(review.starRating.coerceIn(0, 5)) + "☆".repeat(5 - review.starRating.coerceIn(0, 5)),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Text(
            text = DateTimeFormat.mediumDate().print(review.submissionDate.dateTime),
            style = MaterialTheme.typography.bodySmall,
        )
        review.reviewText?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        val photoCount = review.images?.size ?: 0
        if (photoCount > 0) {
            Text(
                text = "${stringResource(R.string.photos)}: $photoCount",
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickable {
                        onUpdateReviewScroll()
                        imageCallback(review.id)
                    },
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        Text(
            text = stringResource(R.string.count_user_found_review_helpful, review.helpfulCount),
            modifier = Modifier.padding(top = 8.dp),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}
