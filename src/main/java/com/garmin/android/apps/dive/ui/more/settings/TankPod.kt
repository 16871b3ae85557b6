package com.garmin.android.apps.dive.ui.more.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A single tank pod device and its display name.
 */
@Parcelize
@Serializable
data class TankPod(
    val deviceId: Long,
    val displayName: String?
) : Parcelable
