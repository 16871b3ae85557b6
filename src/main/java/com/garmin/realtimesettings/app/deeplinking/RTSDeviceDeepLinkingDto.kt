/*
 * Holds the data for a device deep-link: composition and version ids, notification and dialog
 * texts with optional handles, a redirection scheme version and an optional scheduled time. Gson
 * maps each property from the JSON key named in @SerializedName. @Parcelize generates the
 * Parcelable code.
 */
package com.garmin.realtimesettings.app.deeplinking

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Keep
@Parcelize
data class RTSDeviceDeepLinkingDto(
        @SerializedName("compositionId") var compositionId: Int,
        @SerializedName("compositionIdSet") var compositionIdSet: List<Int>? = null,
        @SerializedName("versionId") var versionId: Long,
        @SerializedName("globalId") var globalId: Long,
        @SerializedName("notificationTitle") var notificationTitle: String,
        @SerializedName("notificationTitleHandle") var notificationTitleHandle: String? = null,
        @SerializedName("notificationDescription") var notificationDescription: String,
        @SerializedName("notificationDescriptionHandle") var notificationDescriptionHandle: String? = null,
        @SerializedName("dialogTitle") var dialogTitle: String,
        @SerializedName("dialogTitleHandle") var dialogTitleHandle: String? = null,
        @SerializedName("dialogDescription") var dialogDescription: String,
        @SerializedName("dialogDescriptionHandle") var dialogDescriptionHandle: String? = null,
        @SerializedName("redirectionSchemeVersion") var redirectionSchemeVersion: Int,
        @SerializedName("scheduled_timestamp") val scheduledTimestamp: DateTime? = null
) : Parcelable {
    /**
     * The companion has no members; it gives extension functions a Companion to be declared on.
     */
    companion object
}
