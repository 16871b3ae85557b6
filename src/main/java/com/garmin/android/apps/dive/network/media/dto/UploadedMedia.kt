/*
 * Holds one uploaded media item, which can be decoded from JSON and passed as a Parcelable on
 * Android. The imageVersion and status fields go through the nullable enum serializers, while key,
 * mediaUuid and url are required strings.
 */
package com.garmin.android.apps.dive.network.media.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UploadedMedia(
    @Serializable(with = ImageVersionSerializer::class)
    val imageVersion: ImageVersion?,
    val key: String,
    val md5: String?,
    val mediaUuid: String,
    val sizeInBytes: Int?,
    @Serializable(with = MediaStatusSerializer::class)
    val status: MediaStatus?,
    val url: String
): Parcelable
