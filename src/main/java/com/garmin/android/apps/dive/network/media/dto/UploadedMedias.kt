/*
 * Holds a list of uploaded media records and derives from it three image URLs, each picked by
 * image version. It also builds an ImageMedia and an ElevenFieldKey, both from the first record's
 * mediaUuid.
 */
package com.garmin.android.apps.dive.network.media.dto

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.type.ElevenFieldKey
import com.apollographql.apollo.api.Input
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UploadedMedias(
    val uploadedMedia: List<UploadedMedia>
) : Parcelable {
    val largeImageUrl: String
        get() = getImageUrl(ImageVersion.Profile)

    val mediumImageUrl: String
        get() = getImageUrl(ImageVersion.ProfileFriend)

    val smallImageUrl: String
        get() = getImageUrl(ImageVersion.ProfileThumbnail)

    /**
     * Like toImageInput, this throws NoSuchElementException when uploadedMedia is empty, because
     * first() has no record to return.
     */
    val imageMedia: ImageMedia
        get() = ImageMedia(
            uploadedMedia.first().mediaUuid, null, null, null, null, null, null, null
        )

    fun toImageInput(): ElevenFieldKey {
        val builder = ElevenFieldKey.builder()
        builder.fourth = Input.optional(uploadedMedia.first().mediaUuid)
        return builder.toElevenFieldKey()
    }

    /**
     * Returns the url of the first record whose imageVersion matches. If none matches, the !!
     * throws a NullPointerException, so each size getter needs its version present in the list.
     */
    private fun getImageUrl(imageVersion: ImageVersion): String {
        return uploadedMedia.find { it.imageVersion == imageVersion }!!.url
    }
}
