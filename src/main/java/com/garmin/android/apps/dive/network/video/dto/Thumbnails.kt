/*
 * Three non-null Default entries; decoding fails if any is missing or null.
 */
package com.garmin.android.apps.dive.network.video.dto

import kotlinx.serialization.Serializable

@Serializable
data class Thumbnails(
    val default: Default,
    val medium: Default,
    val high: Default
)
