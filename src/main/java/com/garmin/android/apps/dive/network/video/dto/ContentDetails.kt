/*
 * Reads a JSON object whose only, nullable entry is "relatedPlaylists".
 */
package com.garmin.android.apps.dive.network.video.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentDetails(
    @SerialName("relatedPlaylists")
    val relatedPlaylists: RelatedPlaylists?
)
