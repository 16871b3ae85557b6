package com.garmin.android.apps.dive.util.data.fenvetix

import android.os.Parcelable

import com.garmin.android.apps.dive.network.gcs.dto.activity.supportsFenveTixNumbering
import com.garmin.android.apps.dive.type.DiveType

import kotlinx.parcelize.Parcelize

import org.joda.time.DateTime

/**
 * A group of attributes of a dive that relate to its number
 */
@Parcelize
data class DiveNumberDetails(
    val diveType: DiveType,
    val diveNumber: Long?,
    val excludedFromDln: Boolean,
    val startTime: DateTime,
) : Parcelable {
    /**
     * Determines if the dive is capable of being numbered
     */
    fun diveNumberCapable(): Boolean {
        // A dive is numberable only if its type supports dive log numbering and it is not
        // excluded. A null diveNumber plays no part here.
        return diveType.supportsFenveTixNumbering() && !excludedFromDln
    }
}
