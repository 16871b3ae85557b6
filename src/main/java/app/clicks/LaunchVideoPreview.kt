/*
 * Fetches preview metadata for a video URL and applies it to a LinkEditorView, or shows error
 * state when the fetch fails. The fetch runs inside withContext on IO and passes the raw
 * continuation to VideoFetcher.fetchFromSources. Results are dropped when normalizedUrl no longer
 * equals url, so a newer request wins. Otherwise normalizedUrl is cleared and loading is set to
 * false on every path.
 */
package app.clicks

import dialogs.ErrorDialog
import app.dive.util3.AppLogger
import app.video.VideoFetcher
import app.video.VideoSourceRegistry
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.apps.dive.video.VideoSource
import com.garmin.android.apps.dive.video.fetchers.YouTubeQuotaException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import retrofit2.HttpException

/**
 * Runs in the caller's scope (the view's own scope), and the network fetch runs on the IO
 * dispatcher. The it argument only appears in the log message.
 */
suspend fun LinkEditorView.launchVideoPreview(
    url: String, it: String
) {
        coroutineScope {
            var metadata: VideoMetadata? = null
            try {
                metadata = withContext(Dispatchers.IO) {
                    // fetchFromSources either returns the metadata directly or returns the
                    // suspension marker and resumes cont later; pendingValue?.list passes null
                    // when there is no pending value.
                    suspendCoroutineUninterceptedOrReturn<VideoMetadata?> { cont ->
                        VideoFetcher.fetchFromSources(
                            url,
                            pendingValue?.list,
                            cont,
                        )
                    }
                }

                // A stale result returns without touching normalizedUrl or loading, leaving both
                // to the request that replaced this URL.
                if (url != normalizedUrl) {
                    return@coroutineScope
                }
                preview = metadata
                // Null metadata counts as a failure. This branch does the reset itself, because it
                // returns before the shared reset at the end.
                if (metadata == null) {
                    LinkEditorView.updateErrorButtons(this@launchVideoPreview)
                    normalizedUrl = null
                    loading.postValue(false)
                    return@coroutineScope
                } else {
                    // Saves the value immediately only when the view is not editing; the preview
                    // is applied in both cases.
                    if (!LinkEditorView.isEditing(this@launchVideoPreview)) {
                        saveValue()
                    }
                    LinkEditorView.applyPreview(this@launchVideoPreview, metadata)
                }
            } catch (e: Exception) {
                if (url != normalizedUrl) {
                    return@coroutineScope
                }
                AppLogger.warn("InLineVideoLinkEntry", "Failed to fetch preview(url:${it}): ${e.message}")

                LinkEditorView.updateErrorButtons(this@launchVideoPreview)

                val responseException = (e as? HttpException) ?: null
                // Only a 403 from a URL that resolves to YouTube is treated as a quota error,
                // which is recorded to Crashlytics and builds an ErrorDialog with the app name and
                // source name. Other failures only get the log entry and the error buttons.
                if (VideoSourceRegistry.findSourceForUrl(url, null) == VideoSource.YouTube
                    && responseException?.code() == 403) {
                    val ex = YouTubeQuotaException()
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    ErrorDialog(
                        context,
                        null,
                        context.getString(R.string.youtube_quota_reached),
                        context.getString(
                            R.string.youtube_quota_reached_description,
                            context.getString(R.string.app_name),
                            VideoSource.YouTube.displayName,
                        ),
                    )
                }
            }
            normalizedUrl = null
            // Uses postValue, so loading can be updated from whichever thread the coroutine
            // resumes on.
            loading.postValue(false)
        }
}
