package com.garmin.android.apps.dive.network.video.dto

import kotlinx.serialization.Serializable

/**
 * One resource of a YouTube Data API list reply. snippet and contentDetails are present only
 * when those parts were requested.
 */
@Serializable
data class Item(
    val kind: String? = null,
    val etag: String? = null,
    val id: String? = null,
    val snippet: Snippet? = null,
    val contentDetails: ContentDetails? = null
)
