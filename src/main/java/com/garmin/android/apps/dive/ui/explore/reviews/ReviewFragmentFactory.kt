/*
 * Creates the edit-review bottom sheet with its inputs packed into a Bundle under string keys,
 * either for a new review of a site or for editing an existing review, and reads an updated review
 * back from a result bundle. New reviews are gated by a daily-limit check that shows a dialog and
 * returns null instead of a fragment.
 */
package com.garmin.android.apps.dive.ui.explore.reviews

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import app.reviews.ReviewsPerDayConfig
import app.proxy.AppUtils
import app.proxy.hasReachedDailyLimit

object ReviewFragmentFactory {
    // Edit review bottom sheet for new review
    fun createEditFragment(
        context: Context,
        stars: Int?,
        site: ThinPelsaLin
    ) : EditReviewBottomSheetFragment? {
        // When the limit is reached, the user sees an explanatory dialog and the caller gets null,
        // so every caller must handle a missing fragment.
        if (AppUtils.hasReachedDailyLimit(ReviewsPerDayConfig)) {
            ButtonDialog(context).apply {
                titleText = context.getString(R.string.tooManyReviewsTitle)
                messageText = context.getString(R.string.tooManyReviewsBody)
                setFirstButtonDefault(context.getString(R.string.ok))
            }.show()
            return null
        }
        return EditReviewBottomSheetFragment().apply {
            arguments = Bundle().apply {
                // The stars key is left out entirely when stars is null, rather than being stored
                // as some default value.
                stars?.let {
                    putInt("starsKey", stars)
                }
                putString("pelsaLinUUIDKey", site.uuid)
                putString("pelsaLinNameKey", site.name)
            }
        }
    }
    // Edit review bottom sheet for existing review
    fun createEditFragmentForReview(poiUUID: String, originalReview: ReviewData) =
        EditReviewBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putInt("starsKey", originalReview.starRating)
                // Only the id, rating, text and image media are copied into the thin form; the
                // author, dates and counts are not passed on.
                putParcelable(
                    "originalReviewKey", EditReviewViewModel.ThinReviewData(
                        originalReview.reviewId,
                        originalReview.starRating,
                        originalReview.reviewText,
                        originalReview.images?.map { it.imageMedia }
                    )
                )
                putString("pelsaLinUUIDKey", poiUUID)
                putString("pelsaLinNameKey", originalReview.pelsaLinName)
            }
        }
    // Get updated review
    fun getUpdatedReview(bundle: Bundle): ReviewData? {
        // Returns null when the bundle has no entry under this key.
        return BundleCompat.getParcelable(
            bundle,
            "updatedReviewKey",
            ReviewData::
            class.java
        )
    }
}
