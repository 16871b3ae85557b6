/*
 * Groups activity and profile privacy into one serializable, parcelable object.
 */
package com.garmin.android.apps.dive.network.gcs.dto.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PrivacySettings(
    var activity: ActivityPrivacy,
    var profile: PlayerPrivacy,
) : Parcelable
