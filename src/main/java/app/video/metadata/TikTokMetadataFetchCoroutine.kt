/*
 * Fetches TikTok metadata for a video URL and returns it as a VideoMetadata, or null. run awaits
 * TikTokApi and takes the cite attribute of the first blockquote in the returned embed HTML as the
 * video link, falling back to the input URL. It builds a result only when the response reports
 * itself valid. Any exception is logged and yields null.
 */
package app.video.metadata

import app.dive.util3.AppLogger
import app.settings.bridge.SettingsBridge
import com.garmin.android.apps.dive.network.video.TikTokApi
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.apps.dive.video.VideoSource
import org.jsoup.Jsoup

class TikTokMetadataFetchCoroutine(
    private val url: String,
    private val callback: SettingsBridge
) {
    suspend fun run(): VideoMetadata? {
        try {
            val metadata = TikTokApi.getMetadataAsync(url).await()
            // The embed HTML carries the canonical video link in the blockquote's cite attribute
            val citeUrl = metadata.html?.let { Jsoup.parse(it).select("blockquote").firstOrNull()?.attr("cite") }
                ?: url
            // When isValid is false, the method returns null without logging anything, unlike the
            // exception path.
            return if (metadata.isValid) {
                VideoMetadata(
                    videoSource = VideoSource.TikTok,
                    url = citeUrl,
                    htmlCode = metadata.html,
                    title = metadata.title!!,
                    description = null,
                    thumbnailUrl = metadata.thumbnailUrl!!,
                    videoUrl = null
                )
            } else {
                null
            }
        } catch (e: Exception) {
            AppLogger.error2("TikTokMetadataFetcher", "Failed to get metadata for $url", e)
            return null
        }
    }
}
