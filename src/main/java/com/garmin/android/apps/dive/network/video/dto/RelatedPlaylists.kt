package com.garmin.android.apps.dive.network.video.dto

import kotlinx.serialization.Serializable

/**
 * Ids of a channel's own playlists; each may be absent.
 */
@Serializable
data class RelatedPlaylists(
    val likes: String? = null,
    val uploads: String? = null
)
