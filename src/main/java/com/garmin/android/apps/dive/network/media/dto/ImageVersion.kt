/*
 * Lists the image versions the media service names in JSON, each with a width, and maps each
 * Kotlin entry name to its wire string through SerialName.
 */
package com.garmin.android.apps.dive.network.media.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Suppress("EnumEntryName")
enum class ImageVersion(val width: Int? = null) {
    @SerialName("ORIGINAL")
    Original,
    @SerialName("PROFILE_THUMBNAIL")
    ProfileThumbnail(60),
    @SerialName("PROFILE_FRIEND")
    ProfileFriend(120),
    @SerialName("PROFILE")
    Profile(298),
    @SerialName("SMALL_THUMBNAIL")
    SmallThumbnail(288),
    @SerialName("MEDIUM_FEED")
    MediumFeed(1536),
    @SerialName("LARGE")
    Large(2001),
    @SerialName("XLARGE")
    XLarge(3072);
}
