package com.garmin.android.apps.dive.network.gcs.dto.gear

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is optional, so a partial payload still decodes. The calculated totals depend on
 * that nulls stay distinct from zero.
 */
@Serializable
@Parcelize
data class GearStats(

    @SerialName("previousDiveCount")
    val previousDiveCount: Int? = null,

    @SerialName("numAssociatedDives")
    val numAssociatedDives: Int? = null,

    @SerialName("previousDiveTime")
    val previousDiveTime: Double? = null,

    @SerialName("totalAssociatedDiveTime")
    val totalAssociatedDiveTime: Double? = null
) : Parcelable {

    // Null only when neither part is known; a missing part counts as zero otherwise.
    val calculatedDiveCount: Int?
        get() {
            if (previousDiveCount == null && numAssociatedDives == null) {
                return null
            }
            // Example: previousDiveCount 12 with numAssociatedDives null gives 12, not null.
            return (previousDiveCount ?: 0) + (numAssociatedDives ?: 0)
        }

    // Null only when neither part is known; a missing part counts as zero otherwise.
    val calculatedDiveTime: Double?
        get() {
            if (previousDiveTime == null && totalAssociatedDiveTime == null) {
                return null
            }
            // Example: previousDiveTime 90.5 with totalAssociatedDiveTime 30.0 gives 120.5.
            return (previousDiveTime ?: 0.0) + (totalAssociatedDiveTime ?: 0.0)
        }
}
