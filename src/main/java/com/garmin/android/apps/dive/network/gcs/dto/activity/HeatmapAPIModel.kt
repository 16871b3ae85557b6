/*
 * A heatmap model with a nullable cluster list and largest cluster size. It can be parceled
 * between Android components and handled by kotlinx.serialization.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class HeatmapAPIModel(
    val maxClusterSize: Int?,
    val clusters: List<HeatmapClusterAPIModel>?
) : Parcelable
