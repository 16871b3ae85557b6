/*
 * Decoded YouTube response with optional paging counts in pageInfo and a non-nullable list of
 * items.
 */
package com.garmin.android.apps.dive.network.video.dto

import kotlinx.serialization.Serializable

@Serializable data class YouTubeMetadata(
  val kind: String?,
  val etag: String?,
  val pageInfo: YoutubePageInfo?,
  val items: List<Item>
)
