/*
 * Holds five nullable fields, each read from the JSON key of the same name;
 * BiliBiliMetadata.isValid delegates to this class's check.
 */
package com.garmin.android.apps.dive.network.video.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DataDto(
    @SerialName("bvid")
    val bvid: String?,
    @SerialName("aid")
    val aid: Long?,
    @SerialName("cid")
    val cid: Long?,
    @SerialName("pic")
    val pic: String?,
    @SerialName("title")
    val title: String?,
) : Parcelable {

    /**
     * True only when all five fields are present, so a single missing value such as cid makes it
     * false.
     */
    fun isValid(): Boolean {
        return bvid != null &&
                aid != null &&
                cid != null &&
                pic != null &&
                title != null
    }
}
