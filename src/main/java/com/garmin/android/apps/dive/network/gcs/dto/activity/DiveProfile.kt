package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Data transfer object for a dive profile.
 */
@Serializable
@Parcelize
data class DiveProfile(
    var averageDepth: Float? = null,
    var bottomTime: Float? = null,
    var decoEnabled: Boolean? = null,
    var maxDepth: Float? = null,
    var surfaceInterval: Long? = null,
    var totalSurfaceTime: Long? = null
) : Parcelable
