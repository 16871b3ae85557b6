/*
 * Converts a fetched review into the review data used by the screens, copying most fields directly
 * and keeping the source review alongside them.
 */
package app.reviews

import app.dive.helpers.AsImage
import app.dive.helpers.Content
import app.dive.helpers.POIReview
import com.garmin.android.apps.dive.ui.common.ImageMediaModel
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.util.data.Location

/**
 * The media content is cast to a list of nullable items, which the compiler can't check; the
 * suppression silences that warning.
 */
@Suppress("UNCHECKED_CAST")
object ReviewMapper {
    /**
     * Maps a [POIReview] to [ReviewData].
     */
    fun toReviewData(review: POIReview): ReviewData {
        // Null entries, non-image media and images the converter returns null for are dropped; a
        // null content list gives null images, and a site without a location gives a null
        // location.
        return ReviewData(
            review.reviewId.toLong(),
            review.poiUUID,
            review.reviewedBy.fragments.reviewPlayerProfile,
            review.divesAtSite,
            review.helpfulCount,
            review.callerMarkedHelpful,
            review.starRating,
            review.reviewText,
            CompDateTime(review.submissionDate),
            (review.media.content as List<Content?>?)?.mapNotNull { item ->
                (item?.fragments?.graphMedia as? AsImage)?.fragments?.graphImage
            }?.mapNotNull { graphImage ->
                ImageMedia.fromGraphQLImage(graphImage, null)?.let { ImageMediaModel(it) }
            },
            review.reviewedSite.name,
            review.reviewedSite.location?.let { Location(it.latitude, it.longitude) },
            review.editDate,
            review,
            review.hidden
        )
    }
}
