package com.garmin.android.apps.dive.ui.more.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A list of tank pods.
 */
@Parcelize
@Serializable
data class TankPods(
    val tankPods: List<TankPod>?
) : Parcelable
