/*
 * Sort direction for gear lists, sent over the wire as ASC or DESC.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SortOrder {
    @SerialName("ASC") Asc,
    @SerialName("DESC") Desc;
}
