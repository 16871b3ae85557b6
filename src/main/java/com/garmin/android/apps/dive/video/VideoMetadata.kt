/*
 * VideoMetadata describes one linked video: its source, page url, optional HTML code, title,
 * optional description, thumbnail and optional direct video url. It parcels all seven fields as
 * strings in a fixed order, with the source stored by enum name. It converts to a VideoMedia DTO
 * or a VideoInput for a GraphQL mutation. It can also produce trimmed copies for upload.
 */
package com.garmin.android.apps.dive.video

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.VideoMedia
import com.apollographql.apollo.api.Input
import com.garmin.android.apps.dive.type.VideoInput
import text.truncateToUtf8Bytes

data class VideoMetadata(
    val videoSource: VideoSource,
    val url: String,
    val htmlCode: String?,
    val title: String,
    val description: String?,
    val thumbnailUrl: String,
    val videoUrl: String?,
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. valueOf throws on an unknown source name, and
     * the !! fields throw when their string is null.
     */
    private constructor(parcel: Parcel) : this(
        videoSource = VideoSource.valueOf(parcel.readString()!!),
        url = parcel.readString()!!,
        htmlCode = parcel.readString(),
        title = parcel.readString()!!,
        description = parcel.readString(),
        thumbnailUrl = parcel.readString()!!,
        videoUrl = parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum's name is written so that the parcel constructor can restore it with valueOf.
        parcel.writeString(videoSource.name)
        parcel.writeString(url)
        parcel.writeString(htmlCode)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<VideoMetadata> = object : Parcelable.Creator<VideoMetadata> {
            override fun createFromParcel(parcel: Parcel): VideoMetadata = VideoMetadata(parcel)

            override fun newArray(size: Int): Array<VideoMetadata?> = arrayOfNulls(size)
        }
    }

    /**
     * A null description is sent as an empty string, and htmlCode and videoUrl are not carried
     * over.
     */
    fun toVideoMedia() = VideoMedia(
        url,
        title,
        description ?: "",
        thumbnailUrl
    )

    /**
     * Only the url is set directly. Title, description and thumbnail are wrapped with
     * Input.fromNullable, and a missing description becomes an empty string rather than null.
     */
    fun toVideoInput(): VideoInput {
        val builder = VideoInput.builder()
        builder.url = url
        builder.title = Input.fromNullable(title)
        builder.description = Input.fromNullable(description ?: "")
        builder.thumbnailUrl = Input.fromNullable(thumbnailUrl)
        return builder.build()
    }

    /**
     * Called for each entry when AddVideoLinksActivity saves, before the list is deduplicated by
     * url.
     */
    fun forUpload(): VideoMetadata {
        // The html code is not uploaded; title and description are shortened to 100 and 250
        return withoutHtmlCode()
            .copy(
                title = truncateToUtf8Bytes(100, title),
                description = description?.let { truncateToUtf8Bytes(250, it) }
            )
    }

    /**
     * copy keeps every other field unchanged.
     */
    fun withoutHtmlCode() = copy(htmlCode = null)
}
