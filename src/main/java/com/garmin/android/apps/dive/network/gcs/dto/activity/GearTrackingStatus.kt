/*
 * A serializable gear tracking status whose constants are read and written as "TRACKED" and
 * "UNTRACKED".
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GearTrackingStatus {
    @SerialName("TRACKED")
    Tracked,

    @SerialName("UNTRACKED")
    Untracked,
}
