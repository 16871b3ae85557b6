/*
 * Builds a preview of a player review card from fixed sample data: rating 1, no helpful votes, not
 * marked by the caller, and createdAt taken from DateTime.now(). It passes a
 * PreviewReviewLikeManager instance, empty lambdas and ignoreReviewCallback, so interactions in
 * the preview have no effect.
 */
package app.reviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import org.joda.time.DateTime
import profile.PlayerProfile

@Composable
fun ReviewPreviewContent() {
    MockPlayerReviewCard(
        Modifier,
        ReviewData(
            reviewId = 1L,
            spotId = "367f6526-0033-45d6-a1b2-584f132a5b5e",
            profile = PlayerProfile(null, "PlayerProfile", null, null),
            friendStatus = 0,
            helpfulCount = 0,
            callerMarkedHelpful = false,
            rating = 1,
            reviewText = "Turtles and light are amazing combinations.",
            createdAt = CompDateTime(DateTime.now()),
            locationName = "Beaver Lake"
        ),
        PreviewReviewLikeManager(),
        "Review Preview 1",
        {},
        null,
        ::ignoreReviewCallback,
        {},
        {}
    )
}
