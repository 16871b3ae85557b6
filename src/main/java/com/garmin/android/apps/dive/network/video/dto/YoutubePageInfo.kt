/*
 * Paging counts from a YouTube response, and either count may be null.
 */
package com.garmin.android.apps.dive.network.video.dto

import kotlinx.serialization.Serializable

@Serializable data class YoutubePageInfo(
  val totalResults: Int?,
  val resultsPerPage: Int?
)
