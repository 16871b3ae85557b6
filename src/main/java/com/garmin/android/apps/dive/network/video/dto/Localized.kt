package com.garmin.android.apps.dive.network.video.dto

import kotlinx.serialization.Serializable

/**
 * Title and description in the language the reply was localized to.
 */
@Serializable
data class Localized(
    val title: String? = null,
    val description: String? = null
)
