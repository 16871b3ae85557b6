/*
 * Turns a parsed page payload into a video-metadata result for a suspended caller, with the branch
 * chosen by kind. Kind 0 treats the payload as Bilibili and resumes the continuation directly with
 * a VideoMetadata or with null. Every other kind treats it as Douyin. That branch pulls a video id
 * out of the payload URL and passes the continuation to DouyinMetadataFetchCoroutine, which
 * resumes it later from a new IO coroutine.
 */
package app.video.metadata

import app.dive.util3.AppLogger
import app.util6.TypeUtils
import app.util7.hasAllRequiredFields
import app.video.callback.MetadataCallback
import app.video.callback.ParsedPayload
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.apps.dive.video.VideoSource
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

class MetadataFetchCallback(
    private val url: String,
    private val callback: CancellableContinuation<VideoMetadata?>,
    private val kind: Int
) : MetadataCallback {
    override fun onResult(payload: ParsedPayload?, failed: Boolean) {
        when (kind) {
            0 -> {
                // A failure flag, a null payload and incomplete fields all resume with null, so
                // the caller is not left suspended on this path.
                if (failed || payload == null || !payload.hasAllRequiredFields()) {
                    AppLogger.error2("BilibiliMetadataFetcher", "Failed to get metadata for $url", null)
                    callback.resume(null)
                } else {
                    callback.resume(
                        VideoMetadata(
                            videoSource = VideoSource.Bilibili,
                            url = payload.finalUrl,
                            htmlCode = payload.html,
                            title = payload.title,
                            description = payload.description,
                            thumbnailUrl = TypeUtils.normalizeUrlScheme(payload.urlList?.firstOrNull()!!),
                            videoUrl = null
                        )
                    )
                }
            }

            else -> {
                if (failed || payload == null || payload.url.isNullOrEmpty()) {
                    AppLogger.error2("DouyinMetadataFetcher", "Failed to get metadata for $url", null)
                    callback.resume(null)
                } else {
                    // The video id is the path segment that follows "video"
                    val parts = payload.url.split(".", "/", "?")
                    // For "host/video/123?x=1" the split gives ["host", "video", "123", "x=1"], so
                    // index is 2 and the id is "123". The match ignores case. With no "video"
                    // segment, indexOfFirst returns -1 and index becomes 0.
                    val index = parts.indexOfFirst { s -> s.equals("video", true) } + 1

                    // Covers a missing "video" segment, or "video" being the last segment, which leaves no id after it.
                    if (index == 0 || parts.size <= index) {
                        callback.resume(null)
                    } else {
                        val name = parts[index]
                        // GlobalScope binds the fetch to no lifecycle, and the continuation is
                        // resumed from that IO coroutine once the fetch ends.
                        GlobalScope.launch(Dispatchers.IO) { DouyinMetadataFetchCoroutine(name, url, callback).run() }
                    }
                }
            }
        }
    }
}
