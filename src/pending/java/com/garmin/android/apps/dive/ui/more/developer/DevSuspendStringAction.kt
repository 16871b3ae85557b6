package com.garmin.android.apps.dive.ui.more.developer

import app.video.VideoFetcher

/**
 * Runs the same fetch as the metadata button, with null as the second argument.
 */
suspend fun DevSuspendStringAction(url: String) = VideoFetcher.fetchFromSources(url, null)
