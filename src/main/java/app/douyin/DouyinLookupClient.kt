package app.douyin

import app.video.callback.PageMetadataRequest
import app.video.metadata.MetadataFetchCallback
import app.video.metadata.SuspendingLookup
import com.garmin.android.apps.dive.video.VideoMetadata
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Looks up a Douyin video's metadata: the link's page is read, and MetadataFetchCallback's Douyin
 * branch (kind 1) takes the video id from the page's address and asks the video API for it.
 */
class DouyinLookupClient : SuspendingLookup {
    override suspend fun fetch(url: String): VideoMetadata? = suspendCancellableCoroutine { continuation ->
        PageMetadataRequest.start(MetadataFetchCallback(url, continuation, 1), url)
    }
}
