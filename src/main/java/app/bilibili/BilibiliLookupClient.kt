package app.bilibili

import app.video.callback.PageMetadataRequest
import app.video.metadata.MetadataFetchCallback
import app.video.metadata.SuspendingLookup
import com.garmin.android.apps.dive.video.VideoMetadata
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Looks up a Bilibili video's metadata by reading its page; the page result is turned into
 * metadata by MetadataFetchCallback's Bilibili branch (kind 0), null when the page can't be read.
 */
class BilibiliLookupClient : SuspendingLookup {
    override suspend fun fetch(url: String): VideoMetadata? = suspendCancellableCoroutine { continuation ->
        PageMetadataRequest.start(MetadataFetchCallback(url, continuation, 0), url)
    }
}
