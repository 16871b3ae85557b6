/*
 * Maps a social profile JSON object onto three nullable fields and makes it Parcelable so it can
 * be passed between Android components.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SocialProfileDto(
    @SerialName("nameApproved")
    val nameApproved: Boolean?,
    @SerialName("fullName")
    val fullName: String?,
    @SerialName("userProfileFullName")
    val userProfileFullName: String?
) : Parcelable {
    companion object {
        const val nameApprovedKey = "nameApproved"
        const val fullNameKey = "fullName"
    }
}
