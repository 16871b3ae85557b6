/*
 * Holds one site review as a parcelable value for passing between screens, with derived helpers
 * for a string id and for whether any photo is hidden. toUpdatedPelsaLinReview rebuilds the
 * network POIReview from the current fields, but takes the typename, edit date, author and
 * reviewed site from the stored originalApolloResponse, so it yields null when that response is
 * absent.
 */
package com.garmin.android.apps.dive.ui.explore.reviews

import android.os.Parcelable
import com.garmin.android.apps.dive.ui.common.ImageMediaModel
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.android.apps.dive.util.data.Location
import app.dive.helpers.Content
import app.dive.helpers.Media2
import app.dive.helpers.POIReview
import app.dive.helpers.ReviewPlayerProfile
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import org.joda.time.DateTime

@Parcelize
data class ReviewData(
    val reviewId: Long,
    val poiUUID: String,
    val reviewedBy: @RawValue ReviewPlayerProfile,
    val divesAtSite: Int,
    val helpfulCount: Int,
    val callerMarkedHelpful: Boolean = false,
    val starRating: Int,
    val reviewText: String?,
    val submissionDate: CompDateTime,
    val images: List<ImageMediaModel>? = null,
    val pelsaLinName: String?,
    val location: Location?,
    val editDate: DateTime? = null,
    val originalApolloResponse: @RawValue POIReview? = null,
    val hidden: Boolean
) : Parcelable {
    val id: String
        get() = reviewId.toString()
    /**
     * An image whose review status is null does not count as hidden, and a null image list gives
     * false.
     */
    val hasHiddenPhotos: Boolean
        get() = images?.any { it.imageMedia.reviewStatus?.shouldShowImage == false } ?: false

fun toUpdatedPelsaLinReview(): POIReview? {
    return originalApolloResponse?.let { originalReview ->
      val contentList = mutableListOf<Content>()
      // Each image becomes a "Media" content entry; a null list adds nothing, so the media count
      // is then zero.
      contentList.addAll(images?.map { imageMedia ->
        Content(
          "Media",
          imageMedia.imageMedia.toReviewImage()
        )
      } ?: emptyList())
      // Media content is only set when the review has an image list
      val mediaNullable = Media2(
        "Media",
        contentList.size.toLong(),
        if (images != null) contentList else null
      )
      // The editDate passed here comes from the original response, not from this object's own
      // editDate field.
      POIReview(
        originalReview.typename,
        callerMarkedHelpful,
        poiUUID,
        divesAtSite,
        originalReview.editDate,
        helpfulCount,
        mediaNullable,
        reviewId,
        reviewText,
        originalReview.reviewedBy,
        starRating,
        submissionDate.dateTime,
        originalReview.reviewedSite,
        hidden
      )
    }
  }

    companion object
}
