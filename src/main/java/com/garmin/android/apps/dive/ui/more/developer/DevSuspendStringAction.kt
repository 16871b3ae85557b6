/*
 * Passes the raw continuation to VideoFetcher.fetchFromSources, which either returns the metadata
 * at once or resumes the caller later.
 */
package com.garmin.android.apps.dive.ui.more.developer

import app.video.VideoFetcher
import com.garmin.android.apps.dive.video.VideoMetadata
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun DevSuspendStringAction(url: String): VideoMetadata? =
    suspendCoroutineUninterceptedOrReturn { cont -> VideoFetcher.fetchFromSources(url, null, cont) }
