package com.garmin.android.apps.dive.ui.explore.reviews

import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel.ThinReviewData

/** A change made to the reviews of a site, applied to its cached review statistics. */
interface ReviewOperation

/**
 * Keeps both versions so the cached star total can swap the old rating for the new one without
 * changing the count.
 */
data class Edit(val old: ThinReviewData, val new: ThinReviewData) : ReviewOperation

data class Add(val review: ThinReviewData) : ReviewOperation

data class Delete(val review: ThinReviewData) : ReviewOperation
