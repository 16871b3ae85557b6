package com.garmin.realtimesettings.app.deeplinking

import android.os.Parcelable
import androidx.annotation.Keep
import annotations2.AlternateNames
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Keep
@Parcelize
data class RTSDeviceDeepLinkingDto(
        @AlternateNames("compositionId") var compositionId: Int,
        @AlternateNames("compositionIdSet") var compositionIdSet: List<Int>? = null,
        @AlternateNames("versionId") var versionId: Long,
        @AlternateNames("globalId") var globalId: Long,
        @AlternateNames("notificationTitle") var notificationTitle: String,
        @AlternateNames("notificationTitleHandle") var notificationTitleHandle: String? = null,
        @AlternateNames("notificationDescription") var notificationDescription: String,
        @AlternateNames("notificationDescriptionHandle") var notificationDescriptionHandle: String? = null,
        @AlternateNames("dialogTitle") var dialogTitle: String,
        @AlternateNames("dialogTitleHandle") var dialogTitleHandle: String? = null,
        @AlternateNames("dialogDescription") var dialogDescription: String,
        @AlternateNames("dialogDescriptionHandle") var dialogDescriptionHandle: String? = null,
        @AlternateNames("redirectionSchemeVersion") var redirectionSchemeVersion: Int,
        @AlternateNames("scheduled_timestamp") val scheduledTimestamp: DateTime? = null
) : Parcelable {
    companion object
}
