/*
 * Serializable snippet record whose fields are all nullable, so JSON null values decode without
 * error.
 */
package com.garmin.android.apps.dive.network.video.dto

import kotlinx.serialization.Serializable

@Serializable
data class Snippet(
    val title: String?,
    val description: String?,
    val publishedAt: String?,
    val thumbnails: Thumbnails?,
    val localized: Localized?,
    val country: String?
)
