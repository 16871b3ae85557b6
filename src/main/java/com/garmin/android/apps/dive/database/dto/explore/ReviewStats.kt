/*
 * Parcelable value pairing an average star rating with a total review count.
 */
package com.garmin.android.apps.dive.database.dto.explore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReviewStats(
    val avgStarRating: Double,
    val totalReviews: Long
) : Parcelable
