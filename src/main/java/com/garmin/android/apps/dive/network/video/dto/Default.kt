/*
 * Serializable record pairing a URL with an integer width and height.
 */
package com.garmin.android.apps.dive.network.video.dto

import kotlinx.serialization.Serializable

@Serializable
data class Default(
    val url: String,
    val width: Int,
    val height: Int,
)
