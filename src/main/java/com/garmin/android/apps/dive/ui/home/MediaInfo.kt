/*
 * Pairs media with a carousel position and the callback that receives a position.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.network.gcs.dto.activity.Media

data class MediaInfo(
    val media: Media?,
    val carouselPosition: Int?,
    val carouselScrollAction: (Int) -> Unit,
)
