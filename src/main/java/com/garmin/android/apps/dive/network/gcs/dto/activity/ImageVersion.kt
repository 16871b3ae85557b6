/*
 * Lists the image size versions, each tied to one wire string by SerialName. serializedString and
 * fromSerializedString repeat that mapping by hand for code outside kotlinx serialization. Adding
 * a constant therefore means updating the annotation, both when blocks and comparableVersions if
 * the new version can be ordered.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImageVersion {
    @SerialName("ORIGINAL")
    Original,

    @SerialName("PROFILE_THUMBNAIL")
    ProfileThumbnail,

    @SerialName("PROFILE_FRIEND")
    ProfileFriend,

    @SerialName("PROFILE")
    Profile,

    @SerialName("SMALL_THUMBNAIL")
    SmallThumbnail,

    @SerialName("MEDIUM_FEED")
    MediumFeed,

    @SerialName("LARGE")
    Large,

    @SerialName("XLARGE")
    XLarge;

    /**
     * Exhaustive when, so a new constant fails to compile until it is given a string here.
     */
    val serializedString: String
        get() = when (this) {
            ProfileThumbnail -> "PROFILE_THUMBNAIL"
            ProfileFriend -> "PROFILE_FRIEND"
            Profile -> "PROFILE"
            SmallThumbnail -> "SMALL_THUMBNAIL"
            MediumFeed -> "MEDIUM_FEED"
            Large -> "LARGE"
            XLarge -> "XLARGE"
            Original -> "ORIGINAL"
        }

    /**
     * Versions that can be compared with each other; [Profile] is left out.
     */
    val comparableVersions: List<ImageVersion>
        get() = listOf(
            ProfileThumbnail,
            ProfileFriend,
            SmallThumbnail,
            MediumFeed,
            Large,
            XLarge,
            Original
        )

    companion object {
        // Inverse of serializedString; matching is exact and case-sensitive, so "large" or any
        // unknown name yields null.
        fun fromSerializedString(name: String): ImageVersion? =
            when (name) {
                "PROFILE_THUMBNAIL" -> ProfileThumbnail
                "PROFILE_FRIEND" -> ProfileFriend
                "PROFILE" -> Profile
                "SMALL_THUMBNAIL" -> SmallThumbnail
                "MEDIUM_FEED" -> MediumFeed
                "LARGE" -> Large
                "XLARGE" -> XLarge
                "ORIGINAL" -> Original
                else -> null
            }
    }
}
