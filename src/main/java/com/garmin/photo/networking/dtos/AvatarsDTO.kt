package com.garmin.photo.networking.dtos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO providing the nitty-gritty details of the avatars
 **/
@Serializable
@Parcelize
data class AvatarsDTO(
    /**
     * The base URL for where these images live
     **/
    @SerialName("avatarBaseUrl")
    private val baseUrl: String,

    /**
     * The collection of avatar images
     **/
    val avatars: List<Avatar>
) : Parcelable {

    val secureBaseUrl: String
        get() = if (baseUrl.startsWith("https")) baseUrl else baseUrl.replace("http", "https")
}
