/*
 * Decoded TikTok embed JSON, with thumbnail_url mapped to thumbnailUrl, and parcelable between
 * Android components.
 */
package com.garmin.android.apps.dive.network.video.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class TikTokMetadata(
    val title: String?,
    val html: String?,
    @SerialName("thumbnail_url") val thumbnailUrl: String?,
) : Parcelable {
    /**
     * False when html or thumbnailUrl is null or empty; title is not checked.
     */
    val isValid: Boolean
        get() = !html.isNullOrEmpty() && !thumbnailUrl.isNullOrEmpty()
}
