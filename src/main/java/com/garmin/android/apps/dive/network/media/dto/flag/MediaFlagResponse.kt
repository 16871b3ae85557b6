/*
 * Models the server's reply to a media flag, holding only the media's review status, which
 * ReviewStatusSerializer converts.
 */
package com.garmin.android.apps.dive.network.media.dto.flag

import com.garmin.android.apps.dive.network.gcs.dto.activity.ReviewStatus
import com.garmin.android.apps.dive.network.gcs.dto.activity.ReviewStatusSerializer
import kotlinx.serialization.Serializable

/**
 * Callers must handle a null review status.
 */
@Serializable
data class MediaFlagResponse(
    @Serializable(with = ReviewStatusSerializer::class)
    val mediaReviewStatus: ReviewStatus?,
)
