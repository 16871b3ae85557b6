/*
 * Serializable HERE place suggestion; the JSON mapView field fills boundaries, and position and
 * boundaries are nullable.
 */
package com.garmin.android.apps.dive.network.here

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HereLocationResult constructor(
    val title: String,
    val id: String,
    val position: Position?,
    @SerialName("mapView")
    val boundaries: MapView?
)
