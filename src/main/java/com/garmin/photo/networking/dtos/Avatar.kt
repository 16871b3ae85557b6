package com.garmin.photo.networking.dtos

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DTO providing the nitty-gritty details of an avatar
 **/
@Serializable
@Parcelize
data class Avatar(
        /**
         * The avatar ID
         **/
        val id: Int,

        /**
         * The image filename
         **/
        val image: String,

        /**
         * Flag indicating whether this avatar is for golf
         **/
        @SerialName("isgolf")
        val isGolf: Boolean,

        /**
         * The URL of this avatar
         **/
        val url: String?,

        /**
         * The flag indicating whether the avatar is a themed avatar
         **/
        val isThemed: Boolean?
) : Parcelable
