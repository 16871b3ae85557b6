/*
 * Exception with a fixed message signalling a probably exceeded YouTube API quota.
 */
package com.garmin.android.apps.dive.video.fetchers

class YouTubeQuotaException() : Exception(exceptionMessage) {
    companion object {
        private const val exceptionMessage = "Quota probably exceeded for YouTube API"
    }
}
