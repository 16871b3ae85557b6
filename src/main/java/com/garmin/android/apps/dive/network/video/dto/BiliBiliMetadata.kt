/*
 * Holds the parsed "data" object of a JSON response and can be passed between Android components
 * as a Parcelable.
 */
package com.garmin.android.apps.dive.network.video.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class BiliBiliMetadata(
    @SerialName("data")
    val data: DataDto?
) : Parcelable {

    /**
     * A missing data object counts as invalid.
     */
    fun isValid(): Boolean {
        return data?.isValid() ?: false
    }
}
