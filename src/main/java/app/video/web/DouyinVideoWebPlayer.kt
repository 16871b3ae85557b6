/*
 * Plays a Douyin video by resolving its link to a redirect target and loading that URL into the
 * WebView. applyMetadata uses the metadata's video URL when it has one; otherwise it first fetches
 * the page's metadata through PageMetadataRequest. Either path ends in loadDouyinVideo, which
 * touches the WebView only on the main thread. Any exception is logged and nothing is played.
 */
package app.video.web

import android.webkit.WebView
import androidx.lifecycle.LifecycleCoroutineScope
import app.video.callback.PageMetadataRequest
import app.dive.util3.AppLogger
import app.onboarding3.Utils2
import app.video.metadata.MetadataFetchCallback
import com.garmin.android.apps.dive.network.video.DouyinApi
import com.garmin.android.apps.dive.video.VideoMetadata
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class DouyinVideoWebPlayer(
    view: WebView,
    private val scope: LifecycleCoroutineScope,
) : VideoWebPlayer(view) {

    override fun applyMetadata(metadata: VideoMetadata) {
        scope.launch(Dispatchers.IO) {
            try {
                if (metadata.videoUrl != null) {
                    loadDouyinVideo(this@DouyinVideoWebPlayer, metadata.videoUrl)
                } else {
                    val url = metadata.url
                    // Suspends until MetadataFetchCallback resumes the continuation. A null result
                    // or a missing videoUrl fails the !! below and lands in the catch.
                    val result = suspendCancellableCoroutine<VideoMetadata?> { cont ->
                        PageMetadataRequest.start(MetadataFetchCallback(url, cont, 1), url)
                    }
                    loadDouyinVideo(this@DouyinVideoWebPlayer, result!!.videoUrl!!)
                }
            } catch (e: Exception) {
                AppLogger.error2("DouyinVideoWebPlayer", "Failed to play Douyin video", e)
            }
        }
    }

    companion object {
        @Throws(IOException::class)
        suspend fun loadDouyinVideo(
            player: DouyinVideoWebPlayer,
            url: String,
        ) {
            val response = DouyinApi.getVideoUrlAsync(url).await()
            // Only a 302 counts as success, and its location header is the address to load. Any
            // other code raises an IOException that carries the code.
            if (response.raw().code == 302) {
                withContext(Dispatchers.Main) {
                    (player.value as WebView).loadUrl(response.raw().headers["location"]!!)
                }
            } else {
                throw IOException(
                    Utils2.concatIntString(response.raw().code, "Incorrect response code: "),
                )
            }
        }
    }
}
